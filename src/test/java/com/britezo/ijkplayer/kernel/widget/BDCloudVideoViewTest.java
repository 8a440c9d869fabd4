package com.britezo.ijkplayer.kernel.widget;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class BDCloudVideoViewTest {

    @Test
    public void modesSizeThePicture() {
        int all = -1;
        assertArrayEquals(new int[]{400, 225}, BDCloudVideoView.pictureSize(BDCloudVideoView.AR_ASPECT_FIT_PARENT, 400, 400, 320, 180));
        assertArrayEquals(new int[]{711, 400}, BDCloudVideoView.pictureSize(BDCloudVideoView.AR_ASPECT_FILL_PARENT, 400, 400, 320, 180));
        assertArrayEquals(new int[]{320, 180}, BDCloudVideoView.pictureSize(BDCloudVideoView.AR_ASPECT_WRAP_CONTENT, 400, 400, 320, 180));
        assertArrayEquals(new int[]{all, all}, BDCloudVideoView.pictureSize(BDCloudVideoView.AR_MATCH_PARENT, 400, 400, 320, 180));
        assertArrayEquals(new int[]{400, 225}, BDCloudVideoView.pictureSize(BDCloudVideoView.AR_16_9_FIT_PARENT, 400, 400, 100, 100));
        assertArrayEquals(new int[]{300, 400}, BDCloudVideoView.pictureSize(BDCloudVideoView.AR_ASPECT_FIT_PARENT, 400, 400, 300, 400));
        assertArrayEquals(new int[]{all, all}, BDCloudVideoView.pictureSize(BDCloudVideoView.AR_4_3_FIT_PARENT, 400, 400, 0, 0));
    }
}
