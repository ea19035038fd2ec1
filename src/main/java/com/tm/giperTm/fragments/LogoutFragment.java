/*
 * Builds the logout screen from a username passed in the arguments Bundle, which is kept when the
 * fragment is recreated. A tap on the button goes to the activity the fragment is attached to.
 * onAttach requires that activity to implement OnLogoutListener and throws otherwise, and onDetach
 * drops the reference, so a tap after detach does nothing.
 */
package com.tm.giperTm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tm.giperTm.R;

/**
 * Shows the signed-in username and hands a tap on the logout button to the host activity.
 */
public class LogoutFragment extends Fragment {

    private static final String ARG_USERNAME = "username";
    private OnLogoutListener mListener;

    public LogoutFragment() {
    }

    /**
     * Creates the fragment through this method, not the empty constructor; without arguments,
     * getArguments() in onCreateView returns null.
     */
    public static LogoutFragment newInstance(String username) {
        LogoutFragment fragment = new LogoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logout, container, false);
        ((TextView) view.findViewById(R.id.username_tv)).setText(getArguments().getString(ARG_USERNAME));
        view.findViewById(R.id.logout_btn).setOnClickListener(v -> {
            // The listener is null after onDetach, so a late click is ignored.
            if (mListener != null) {
                mListener.onLogout();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLogoutListener) {
            mListener = (OnLogoutListener) context;
        } else {
            // Thrown at attach time, so a host that cannot receive the logout fails at once rather
            // than on the first tap.
            throw new RuntimeException(context.toString()
                    + " must implement OnLogoutListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnLogoutListener {

        void onLogout();
    }
}
