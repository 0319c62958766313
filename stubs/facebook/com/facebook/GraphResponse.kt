/* Stands in for the Facebook SDK's Graph API response (com.facebook, facebook-login). */
package com.facebook

import org.json.JSONObject

class GraphResponse(val jsonObject: JSONObject?, val error: FacebookException?)
