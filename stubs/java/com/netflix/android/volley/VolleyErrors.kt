// Stand-in for the maker's Volley fork (error types): the served com.android.volley errors under the fork's names.
package com.netflix.android.volley

typealias VolleyError = com.android.volley.VolleyError

typealias ServerError = com.android.volley.ServerError

typealias NoConnectionError = com.android.volley.NoConnectionError
