/*
 * Shows a dialog over a semi-transparent black window until the user taps the acknowledge image.
 * That tap closes the dialog and stores in shared preferences that the create-room guide should
 * not count as first-time any more. Views are wired in initViews; initData does nothing.
 */
package com.valvavia.sly.android.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.util.SharedPreferenceUtil;
import com.valvavia.sly.android.view.MaskDialogFragment;

public class CreateRoomGuideFragment extends MaskDialogFragment {
    private ImageView knowButton;


    public static CreateRoomGuideFragment newInstance() {
        CreateRoomGuideFragment frag = new CreateRoomGuideFragment();
        return frag;
    }

    @Override
    public void initViews(View view) {
        // The preference is written only in this click handler. Closing the dialog any other way
        // leaves the flag unchanged, so the guide can appear again.
        knowButton = view.findViewById(R.id.iv_i_know);
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
                SharedPreferenceUtil.INSTANCE.setIsFirstCreateRoomGuide(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_create_room_guide_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background is set after super.onCreateView has built the view. getDialog()
        // returns null if the fragment is not shown as a dialog, which would throw here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.black_50)));
        return view;
    }

    @Override
    public void initData() {

    }
}
