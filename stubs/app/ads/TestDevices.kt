// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the list of test device ids given to the request configuration.
package app.ads

fun testDeviceList(vararg ids: String): List<String> = listOf(*ids)
