// Stand-in for the ad SDK's default strategy: the stand-in plays every ad at once.
package com.kwai.allin.ad.config.model;

public class DefaultADStrategy {
}
