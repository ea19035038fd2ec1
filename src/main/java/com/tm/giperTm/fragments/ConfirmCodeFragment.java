/*
 * Shows a title saying that a verification code was sent to the user's phone or e-mail, and passes
 * the code the user types to the host activity. newInstance stores the send type and username in
 * the arguments bundle, and onCreate reads them back. onCreateView uses them to build the title
 * and wires the confirm button. A press reads the trimmed code and hands it to the listener, which
 * is bound in onAttach and cleared in onDetach.
 */
package com.tm.giperTm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tm.giperTm.R;

/**
 * A fragment to notify user a verification code successfully sent to user's phone number or e-mail
 * and ask user to type verification code
 */
public class ConfirmCodeFragment extends Fragment {

    /**
     * True means the code went to a phone number and false means e-mail. It stays false when the
     * fragment has no arguments.
     */
    private boolean signType;
    private String username;

    /**
     * Holds the host activity from onAttach until onDetach; presses are ignored while it is null.
     */
    private OnConfirmCodeListener mListener;

    public ConfirmCodeFragment() {
    }

    /**
     * Keeps both values in the arguments bundle rather than in fields, so they are restored when
     * the system recreates the fragment.
     */
    public static ConfirmCodeFragment newInstance(boolean signType, String username) {
        ConfirmCodeFragment fragment = new ConfirmCodeFragment();
        Bundle args = new Bundle();
        args.putBoolean("signType", signType);
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, the fields keep their defaults, so the title shows the e-mail
        // text and String.format prints the username as "null".
        if (getArguments() != null) {

            signType = getArguments().getBoolean("signType");
            username = getArguments().getString("username");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_confirm_code, container, false);
        AppCompatButton button = view.findViewById(R.id.confirmBtn);

        final TextView codeTitle = view.findViewById(R.id.title);
        // The title resource is formatted with the destination text and the username, then parsed
        // as HTML so markup in the string resource is rendered.
        if (signType) {
            codeTitle.setText(Html.fromHtml(String.format(getString(R.string.confirm_code_title),
                    getString(R.string.code_to_phone), username)));
        } else {

            codeTitle.setText(Html.fromHtml(String.format(getString(R.string.confirm_code_title),
                    getString(R.string.code_to_email), username)));
        }
        button.setOnClickListener(v -> onButtonPressed());
        return view;

    }

    private void onButtonPressed() {

        if (mListener != null) {

            View view = getView();
            // getView is null once the view is destroyed, and then no code is sent.
            if (view == null) return;

            EditText userCodeEditText = view.findViewById(R.id.confirmCodeEditText);
            // Only whitespace is trimmed, so an empty code is still passed to the listener as an
            // empty string.
            String code = userCodeEditText.getText().toString().trim();

            mListener.onConfirmCode(code);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host context does not implement the callback, rather than
        // failing later on a button press.
        if (context instanceof OnConfirmCodeListener) {
            mListener = (OnConfirmCodeListener) context;


        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so a detached fragment never calls into an old activity.
        mListener = null;
    }


    public interface OnConfirmCodeListener {

        /**
         * Receives the trimmed text from the confirm field, which may be empty.
         */
        void onConfirmCode(String code);

    }
}
