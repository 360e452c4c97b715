/*
 * Fragment whose only job is to inflate and return the camera-config layout.
 */
package com.talvonex.hry.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.R;

public class LiveFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root view are not applied,
        // because there is no container to build layout params from.
        View view=inflater.inflate(R.layout.fragment_camera_config,null);


        return view;
    }
}
