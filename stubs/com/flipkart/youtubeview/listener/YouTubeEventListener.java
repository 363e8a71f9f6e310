// Stand-in for flipkart youtubeview's YouTubeEventListener (not served here). The app only creates
// anonymous listeners that override nothing and hands them to nobody, so no method is declared.
package com.flipkart.youtubeview.listener;

public interface YouTubeEventListener {
}
