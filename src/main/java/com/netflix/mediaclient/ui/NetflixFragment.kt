package com.netflix.mediaclient.ui

import androidx.fragment.app.Fragment

/**
 * The base of the SDK's fragments, shown inside a [NetflixActivity].
 */
open class NetflixFragment : Fragment()
