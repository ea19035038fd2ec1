/*
 * Login form that collects either a phone number or an e-mail address, depending on a mode the
 * user toggles. The toggle label swaps which input is visible, and onCreateView repeats that setup
 * from the current mode whenever the view is rebuilt. On the login button, the terms checkbox must
 * be ticked; then the visible field is checked with Utils. A valid value goes to the host listener
 * along with the type string "phoneNumber" or "email", and an invalid one marks the field with an
 * error. The terms text is underlined and opens a URL from resources.
 */
package com.tm.giperTm.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.tm.giperTm.R;
import com.tm.giperTm.utils.Utils;

public class LoginFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; login presses do nothing while it is null.
     */
    private OnLoginListener mListener;

    /**
     * True means phone-number mode and false means e-mail mode. It starts in phone mode, is
     * flipped only by changeSignType, and is not saved in instance state.
     */
    private boolean signType = true;

    public LoginFragment() {
    }

    /**
     * Takes no arguments, because the fragment needs no input.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_login, container, false);

        TextView textView = view.findViewById(R.id.signInType);

        // Captures this inflated view so the toggle finds the same input fields it was built with.
        textView.setOnClickListener(v -> changeSignType(view));

        AppCompatButton button = view.findViewById(R.id.loginBtn);
        button.setOnClickListener(v -> onButtonPressed());

        EditText userPhoneNumberEditText = view.findViewById(R.id.userPhoneNumberEditText);
        EditText userEmailEditText = view.findViewById(R.id.userEmailEditText);

        TextView termsText = view.findViewById(R.id.terms_text);
        // OR-ing in the underline flag keeps the flags the view already has.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setOnClickListener(v -> {
            // The terms address comes from a string resource and opens in whichever app handles
            // ACTION_VIEW.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_terms)));
            v.getContext().startActivity(i);
        });

        // Matches the field visibility to the current mode; the toggle label always names the
        // other mode.
        if(signType) {

            userPhoneNumberEditText.setVisibility(View.VISIBLE);
            userEmailEditText.setVisibility(View.GONE);

            textView.setText(getString(R.string.sign_in_mail));

        } else {

            userPhoneNumberEditText.setVisibility(View.GONE);
            userEmailEditText.setVisibility(View.VISIBLE);

            textView.setText(getString(R.string.sign_in_phone));
        }

        return view;

    }

    private void onButtonPressed() {

        if (mListener != null) {

            View view = getView();
            if(view == null) return;

            AppCompatCheckBox checkBox = view.findViewById(R.id.terms_checkbox);
            // The terms must be accepted before any input is checked; otherwise a toast is shown
            // and nothing is sent.
            if(!checkBox.isChecked()) {
                Toast.makeText(view.getContext(), getString(R.string.accept_terms_error), Toast.LENGTH_LONG).show();
                return;
            }

            if(signType) {

                EditText userPhoneNumberEditText = view.findViewById(R.id.userPhoneNumberEditText);
                if(Utils.checkPhoneNumber(userPhoneNumberEditText.getText().toString().trim())) {
                    // The fixed prefix is prepended to the trimmed input, so "61234567" is sent as
                    // "99361234567".
                    mListener.onLoginClicked("993" + userPhoneNumberEditText.getText().toString().trim(), "phoneNumber");
                } else {
                    // Only the field error is shown; the listener is not called.
                    userPhoneNumberEditText.setError(getString(R.string.validatePhoneError));
                }

            } else {

                EditText userEmailEditText = view.findViewById(R.id.userEmailEditText);

                if(Utils.isValidEmail(userEmailEditText.getText().toString().trim())) {
                    // The trimmed address is sent unchanged, with the type string "email".
                    mListener.onLoginClicked(userEmailEditText.getText().toString().trim(), "email");
                } else {
                    userEmailEditText.setError(getString(R.string.validateEmailError));
                }

            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLoginListener) {
            mListener = (OnLoginListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLoginListener");
        }
    }

    private void changeSignType(View view) {

        if(view == null) return;

        EditText userPhoneNumberEditText = view.findViewById(R.id.userPhoneNumberEditText);
        EditText userEmailEditText = view.findViewById(R.id.userEmailEditText);
        TextView textView = view.findViewById(R.id.signInType);


        // The branch tests the old mode and shows the opposite one; the flag is flipped only
        // afterwards, at the end of the method.
        if(signType) {

            userPhoneNumberEditText.setVisibility(View.GONE);
            userEmailEditText.setVisibility(View.VISIBLE);

            textView.setText(getString(R.string.sign_in_phone));



        } else {

            userPhoneNumberEditText.setVisibility(View.VISIBLE);
            userEmailEditText.setVisibility(View.GONE);

            textView.setText(getString(R.string.sign_in_mail));


        }
        signType = !signType;

    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnLoginListener {

        /**
         * username is the prefixed phone number or the e-mail address, and signInType is
         * "phoneNumber" or "email" to match.
         */
        void onLoginClicked(String username, String signInType);
    }

}
