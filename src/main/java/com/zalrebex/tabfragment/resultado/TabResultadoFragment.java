/*
 * Wraps a ResultadoFragment. The two string arguments are read into fields in onCreate and handed
 * on unchanged when the view is created. The child is placed in the containerTabResultado slot of
 * this fragment's own layout through the child fragment manager.
 */
package com.zalrebex.tabfragment.resultado;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalrebex.canchacarmelo.R;
import com.zalrebex.fragment.resultado.ResultadoFragment;

/**
 * Results tab: hosts one ResultadoFragment, passing it the same two parameters (param1 is the
 * notification message, e.g. "R,<cancha>,x,<yyyy-MM-dd>", or null from the bottom bar).
 */
public class TabResultadoFragment extends Fragment {
    /**
     * The Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public TabResultadoFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into the Bundle so that they are still there when the framework re-creates the
     * fragment through the empty constructor.
     */
    public static TabResultadoFragment newInstance(String param1, String param2) {
        TabResultadoFragment fragment = new TabResultadoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and ResultadoFragment is given nulls.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_resultado, container, false);
        // replace removes any fragment already in the container before adding the new one, so
        // creating the view again does not stack two results pages. commit only schedules the
        // change, so the child appears after this method returns.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.containerTabResultado, ResultadoFragment.newInstance(mParam1, mParam2))
                .commit();
        return rootView;
    }
}
