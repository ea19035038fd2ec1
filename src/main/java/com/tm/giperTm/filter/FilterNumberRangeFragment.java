/*
 * Lets the user enter a from/to number range for one filter option and passes it to the hosting
 * FilterActivity once typing pauses. newInstance packs the arguments into a Bundle and onCreate
 * reads them back. onCreateView sets up both fields by precision, shows the option's bounds as
 * hints, restores an earlier range and sets the titles. Both fields share one Handler and one
 * pending Runnable, so an edit in either field restarts a 700 ms countdown and only the last edit
 * in a burst runs sendValuesToActivity. The host must be a FilterActivity, because the attached
 * activity is cast to it.
 */
package com.tm.giperTm.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tm.giperTm.R;
import com.tm.giperTm.utils.DecimalDigitsInputFilter;

public class FilterNumberRangeFragment extends Fragment {
    /**
     * Number of decimal places allowed; zero or less switches both fields to whole-number input.
     */
    private int precision;
    private String code, maxValue, minValue, optionName, categoryName;
    private FilterOptionValue filterOptionValue;
    /**
     * Bound to the looper of the thread that constructs the fragment, and shared by both text
     * watchers to delay sends.
     */
    private Handler handler = new Handler();
    /**
     * The send that is currently pending, if any; it is replaced on every edit in either field.
     */
    private Runnable workRunnable;
    /**
     * Set in onAttach and cleared in onDetach; both onCreateView and the delayed send cast it to
     * FilterActivity.
     */
    private Activity mActivity;

    public FilterNumberRangeFragment() {
    }

    /**
     * The bounds travel as strings and become the field hints. filterOptionValue carries a range
     * chosen earlier, or null if there is none.
     */
    public static FilterNumberRangeFragment newInstance(String categoryName, String optionName, String minValue, String maxValue, int precision, FilterOptionValue filterOptionValue, String code) {
        FilterNumberRangeFragment fragment = new FilterNumberRangeFragment();
        Bundle args = new Bundle();
        args.putString("minValue", minValue);
        args.putString("maxValue", maxValue);
        args.putString("code", code);
        args.putInt("precision", precision);
        args.putString("optionName", optionName);
        args.putString("categoryName", categoryName);
        args.putParcelable("filterOptionValue", filterOptionValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            minValue = getArguments().getString("minValue");
            maxValue = getArguments().getString("maxValue");
            code = getArguments().getString("code");
            precision = getArguments().getInt("precision");
            optionName = getArguments().getString("optionName");
            categoryName = getArguments().getString("categoryName");
            filterOptionValue = getArguments().getParcelable("filterOptionValue");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_number_range, container, false);
        EditText minValueEditText = view.findViewById(R.id.minValue);
        EditText maxValueEditText = view.findViewById(R.id.maxValue);
        // With decimals allowed, the bounds are shown exactly as given, and each field is limited
        // by a DecimalDigitsInputFilter built from 10 and the precision.
        if (precision > 0) {
            minValueEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, precision)});
            maxValueEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, precision)});
            minValueEditText.setHint(minValue);
            maxValueEditText.setHint(maxValue);
        } else {
            minValueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            maxValueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Integer mode rounds each hint, so a minValue of "12.6" shows as 13. A bound that
            // does not parse, including null, falls back to the raw string.
            try {
                minValueEditText.setHint(String.valueOf(Math.round(Float.valueOf(minValue))));
                maxValueEditText.setHint(String.valueOf(Math.round(Float.valueOf(maxValue))));
            } catch (Exception e) {
                minValueEditText.setHint(minValue);
                maxValueEditText.setHint(maxValue);
                e.printStackTrace();
            }
        }
        // The earlier range is restored before the watchers are attached, so restoring it does not
        // start a send.
        if (filterOptionValue != null) {
            minValueEditText.setText(filterOptionValue.getFrom());
            maxValueEditText.setText(filterOptionValue.getTo());
        }
        minValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancels the send queued by the previous keystroke in either field, so a steady
                // stream of edits sends only once, 700 ms after the last one.
                handler.removeCallbacks(workRunnable);
                workRunnable = () -> sendValuesToActivity();
                handler.postDelayed(workRunnable, 700);
            }
        });

        maxValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same Runnable slot as the min field, so an edit here also cancels a
                // send that the min field queued.
                handler.removeCallbacks(workRunnable);
                workRunnable = () -> sendValuesToActivity();
                handler.postDelayed(workRunnable, 700);
            }
        });
        ((FilterActivity) mActivity).setTitles(optionName, categoryName);
        return view;
    }

    /**
     * Reads both fields from the current view rather than from the watcher's text, so one send
     * carries both bounds. It returns early once the view is gone, which can happen when a delayed
     * post fires after the view is destroyed.
     */
    private void sendValuesToActivity() {
        if (getView() == null) {
            return;
        }
        EditText minValueEditText = getView().findViewById(R.id.minValue);
        EditText maxValueEditText = getView().findViewById(R.id.maxValue);
        // Created on the first send when no earlier range was passed in, then reused, so the same
        // object is sent on every send.
        if (filterOptionValue == null) {
            filterOptionValue = new FilterOptionValue();
        }
        // Whitespace-only input counts as empty and clears that bound to null. Otherwise the
        // untrimmed text is stored.
        if (minValueEditText.getText().toString().trim().length() > 0) {
            filterOptionValue.setFrom(minValueEditText.getText().toString());
        } else {
            filterOptionValue.setFrom(null);
        }
        if (maxValueEditText.getText().toString().trim().length() > 0) {
            filterOptionValue.setTo(maxValueEditText.getText().toString());
        } else {
            filterOptionValue.setTo(null);
        }

        ((FilterActivity) mActivity).setNumberRangeAttribute(filterOptionValue, code);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity fails this cast when the fragment attaches.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no reference to the activity outlives the attachment.
        mActivity = null;
    }

}
