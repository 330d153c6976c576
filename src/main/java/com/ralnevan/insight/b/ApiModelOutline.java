/*
 * Static factory methods that each build and return a fresh Android media object: builders for
 * application media capabilities, audio focus requests and audio tracks, a codec crypto pattern,
 * and default playback parameters.
 */
package com.ralnevan.insight.b;

import android.media.PlaybackParams;

public final class ApiModelOutline {
   public static android.media.ApplicationMediaCapabilities.Builder newApplicationMediaCapabilitiesBuilder() {
      return new android.media.ApplicationMediaCapabilities.Builder();
   }

   public static android.media.AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
      return new android.media.AudioFocusRequest.Builder(focusGain);
   }

   /**
    * This builder starts from the settings of an existing request rather than from a focus gain
    * value.
    */
   public static android.media.AudioFocusRequest.Builder newAudioFocusRequestBuilder(android.media.AudioFocusRequest request) {
      return new android.media.AudioFocusRequest.Builder(request);
   }

   public static android.media.AudioTrack.Builder newAudioTrackBuilder() {
      return new android.media.AudioTrack.Builder();
   }

   /**
    * Both arguments go straight to the pattern as its encrypt and skip block counts, with no range
    * check here.
    */
   public static android.media.MediaCodec.CryptoInfo.Pattern newCryptoInfoPattern(int blocksToEncrypt, int blocksToSkip) {
      return new android.media.MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
   }

   public static PlaybackParams newPlaybackParams() {
      return new PlaybackParams();
   }

   /**
    * Both no-op methods have empty bodies and return at once.
    */
   public static void noOpFirst() {
   }

   public static void noOpSecond() {
   }
}
