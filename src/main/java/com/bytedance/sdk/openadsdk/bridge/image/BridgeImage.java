/*
 * Adapts a Bridge to the TTImage interface: each getter reads one value by a fixed integer key
 * from the bridge's values() and returns it unchanged, so the class keeps no image data of its
 * own.
 */
package com.bytedance.sdk.openadsdk.bridge.image;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTImage;

import hBJX4w0d0IBF4w0d0IBFDROJxBnoF4w0d0IBFDROJxBno.ijde4JaAX2gf4JaAX2gfKi8euxbKf4JaAX2gfKi8euxbK.Animation.Animation.Animation.Animation.VideoEventBuilder;

public class BridgeImage extends TTImage {

  private final Bridge bridge;

  public BridgeImage(Bridge bridge) {
    // Fall back to the shared default bridge when none is given
    if (bridge == null) {
      bridge = VideoEventBuilder.rewardVideoAd;
    }
    // The field is final, so whichever bridge is chosen here serves every later getter call.
    this.bridge = bridge;
  }

  @Override
  public double getDuration() {
    return bridge.values().doubleValue(230004);
  }

  @Override
  public int getHeight() {
    return bridge.values().intValue(230002);
  }

  @Override
  public String getImageUrl() {
    // The URL is read as an object value cast to String, unlike the primitive-typed reads in the
    // other getters.
    return bridge.values().objectValue(230003, String.class);
  }

  @Override
  public int getWidth() {
    return bridge.values().intValue(230001);
  }

  @Override
  public boolean isValid() {
    return bridge.values().booleanValue(230005);
  }
}
