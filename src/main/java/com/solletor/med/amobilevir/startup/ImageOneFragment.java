package com.solletor.med.amobilevir.startup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solletor.med.amobilevir.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ImageOneFragment extends Fragment {


    /**
     * Inflates without attaching (false). The fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_image_one, container, false);
    }
}
