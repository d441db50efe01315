// Stand-in for Google Mobile Ads' AdMob adapter: only the class that names the banner's extras.
package com.google.ads.mediation.admob

class AdMobAdapter
