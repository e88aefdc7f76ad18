/*
 * Shows one button that reports whether the device can act as a USB host (On-The-Go). A click asks
 * the host's Interstitial to proceed. Only when its callback runs does the fragment check the
 * system feature and write a green or red message. The host must implement Interstitial, or
 * attaching throws. onDetach drops the reference.
 */
package sharpen.filter.app.usbotgfilemanager.devapp.otgsupportpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import sharpen.filter.app.usbotgfilemanager.R;

import unnamed.Interstitial;

public class OTGFragment extends Fragment {
    private Interstitial interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otg, container, false);
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Button otg = (Button) rootView.findViewById(R.id.otg);
        otg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // Whether OtgSupportCallback runs is up to the host. In MainActivity the call
                // counter is shared with the device tab, so some presses leave the text unchanged.
                interstitial.showInterstitial(true, new OtgSupportCallback());
            }

            class OtgSupportCallback implements Interstitial.Callback {
                @Override
                public void onContinue() {
                    TextView otgText = (TextView) rootView.findViewById(R.id.otg_text);
                    // FEATURE_USB_HOST is the platform flag for USB host mode. getActivity() must
                    // be non-null here, so the callback has to run while the fragment is attached.
                    if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
                        otgText.setText("USB ON-THE-GO IS SUPPORTED ON THIS DEVICE");
                        otgText.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        otgText.setText("USB ON-THE-GO IS NOT SUPPORTED ON THIS DEVICE");
                        otgText.setTextColor(getResources().getColor(R.color.red));
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Interstitial) {
            interstitial = (Interstitial) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Interstitial");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding the old activity after detach.
        interstitial = null;
    }

}
