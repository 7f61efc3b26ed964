/*
 * Reuses the local video player screen for one video, handing it the path from the URI extra; a
 * missing extra gives null.
 */
package com.solvitec.dobynew.cloud;

import com.solvitec.dobynew.main.localfile.LocalVideoPlayActivity;

/**
 * Plays one cloud video, the "URI" extra (a file path of the cloud storage list), as the album
 * plays a local one.
 */
public class LocalPlayActivity extends LocalVideoPlayActivity {

    @Override
    protected String getVideoPath() {
        return getIntent().getStringExtra("URI");
    }
}
