/*
 * Shows device details: the device name, the SIM slot count, the phone type and up to two device
 * identifiers, read only after READ_PHONE_STATE is granted through the hosting activity. The host
 * must implement both RequestPermission and Interstitial. onAttach stores it under both types and
 * onDetach clears them. Pressing the button builds a permission request. On grant, the host's
 * showInterstitial decides whether PhoneStateCallback runs readPhoneInfo, which fills the fields
 * and then pushes them into the views. The copy button puts the trimmed text of the identifier
 * view on the clipboard.
 */
package sharpen.filter.app.usbotgfilemanager.devapp.otgsupportpro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import sharpen.filter.app.usbotgfilemanager.R;

import unnamed.Interstitial;
import unnamed.PermissionRequest;
import unnamed.RequestPermission;

public class DeviceFragment extends Fragment {
    private RequestPermission permissionRequester;
    private Interstitial interstitial;
    private int phoneCount = 0;
    private String phoneType = "N/A";
    private String imei1 = "N/A";
    private String imei2 = "N/A";


    /**
     * The startsWith test is case-sensitive; e.g. manufacturer "samsung" and model "SM-G960F" give
     * "Samsung SM-G960F", while manufacturer "google" and model "google pixel" give "Google
     * Pixel". In the else branch only the manufacturer is capitalised, not the model.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter at the start and after each whitespace, leaving other characters
     * as they are. Null or empty input is returned unchanged. Non-letters do not clear the flag,
     * so "3d view" becomes "3D View".
     */
    private static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                // Skips the shared append below, so the uppercased letter is not added a second
                // time.
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Button getImei = (Button) rootView.findViewById(R.id.getImei);
        getImei.setOnClickListener(new ImeiButtonListener());

        final TextView textView = (TextView) rootView.findViewById(R.id.getImeiText);
        ImageButton cpy = (ImageButton) rootView.findViewById(R.id.copy);
        cpy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only when the identifier view holds non-blank text, so an empty clipboard
                // entry is never written.
                if (textView != null && !textView.getText().toString().trim().equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(getString(R.string.app_name), textView.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment needs both interfaces from the same host; a context missing either one
        // makes attaching fail with an exception.
        if (context instanceof RequestPermission && context instanceof Interstitial) {
            permissionRequester = (RequestPermission) context;
            interstitial = (Interstitial) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RequestPermission");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping both references means a late callback after detach cannot reach the old
        // activity through these fields.
        permissionRequester = null;
        interstitial = null;
    }

    /**
     * Must run while the fragment is attached and its view exists, since it uses getActivity()
     * and, through updatePhoneViews, getView(). On API 26+ both slots are read with getImei, and
     * on 23-25 with getDeviceId(slot). Below 23 only imei1 is read, so imei2 keeps its earlier
     * value ("N/A" at first). A SecurityException likewise leaves earlier values in place.
     * phoneCount stays 0 below API 22.
     */
    @SuppressLint("MissingPermission")
    public void readPhoneInfo() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneType = "Code Division Multiple Access (CDMA)";
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneType = "Global System for Mobile Communication (GSM)";
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                phoneType = "Session Initiation Protocol (SIP)";
                break;
            default:
                phoneType = "N/A";
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei1 = tm.getImei(0);
                imei2 = tm.getImei(1);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei1 = tm != null ? tm.getDeviceId(0) : "N/A";
                imei2 = tm != null ? tm.getDeviceId(1) : "N/A";
            } else {
                imei1 = tm != null ? tm.getDeviceId() : "N/A";
            }
        } catch (SecurityException e) {
            // Android 10 and later keep the device identifiers to privileged apps
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            phoneCount = tm.getPhoneCount();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager sm = (SubscriptionManager) getActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            phoneCount = sm.getActiveSubscriptionInfoCountMax();
        }
        updatePhoneViews();
    }

    /**
     * A phoneCount of 0 is shown as "NaN". imei1 goes both to its own view and to getImeiText, the
     * view the copy button reads.
     */
    private void updatePhoneViews() {
        ((TextView) getView().findViewById(R.id.phone)).setText(getDeviceName());
        ((TextView) getView().findViewById(R.id.numsims)).setText(String.valueOf(phoneCount == 0 ? "NaN" : phoneCount));
        ((TextView) getView().findViewById(R.id.imei1)).setText(imei1);
        ((TextView) getView().findViewById(R.id.getImeiText)).setText(imei1);
        ((TextView) getView().findViewById(R.id.imei2)).setText(imei2);
        ((TextView) getView().findViewById(R.id.phoneType)).setText(phoneType);
    }

    class ImeiButtonListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // The request code must match what the host checks in onRequestPermissionsResult. The
            // empty message makes the host's rationale dialog skip showing, because it needs
            // non-blank text.
            PermissionRequest request = new PermissionRequest();
            request.setPermission(Manifest.permission.READ_PHONE_STATE);
            request.setMessage("");
            request.setRequestCode(189);
            permissionRequester.requestPermission(request, new PermissionGrantedListener(),
                    new PermissionDeniedListener());
        }

        /**
         * Denial is ignored, so the views keep their current text.
         */
        class PermissionDeniedListener implements RequestPermission.DeniedCallback {
            @Override
            public void onDenied(Context context) throws Exception {

            }
        }

        class PermissionGrantedListener implements RequestPermission.GrantedCallback {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted(Context context) throws Exception {
                // Passing true lets the host skip the callback. With MainActivity's shared
                // counter, calls whose count is a multiple of three (including the very first) do
                // not reach readPhoneInfo.
                interstitial.showInterstitial(true, new PhoneStateCallback());
            }

            class PhoneStateCallback implements Interstitial.Callback {
                @Override
                public void onContinue() {
                    readPhoneInfo();
                }
            }

        }
    }
}
