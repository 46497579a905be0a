package com.netflix.mediaclient.service.d

import android.content.Context
import com.android.volley.toolbox.BasicNetwork
import com.netflix.android.volley.b.ServerError

/**
 * The network agent's Volley network: performs its requests over the given HTTP stack.
 */
internal class ParseError(context: Context, stack: ServerError) : BasicNetwork(stack)
