package com.aliendroid.alienads;

/**
 * Stand-in for the ad SDK's open-app ad of another network (the SDK is not served): it works as
 * AlienOpenAds does, so no ad is ever available and the ad is reported as done at once.
 */
public class PropsOpenAds extends AlienOpenAds {
}
