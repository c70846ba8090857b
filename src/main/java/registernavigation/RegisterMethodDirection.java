/*
 * Pairs a fixed navigation action id with a Bundle holding the CheckType, which
 * ScanQrCodeFragmentArgs reads back under the same key.
 */
package registernavigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import si.solretro.mymetrakey.R;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

/**
 * Choose register method to the QR scan screen (the same action as
 * navigation.ActionChooseRegisterMethodFragmentToScanQrCodeFragment); the CheckType goes under "type".
 */
public final class RegisterMethodDirection implements NavDirections {
    public final CheckType type;

    public RegisterMethodDirection(CheckType type) {
        this.type = type;
    }

    @Override
    public int getActionId() {
        return R.id.action_choose_register_method_fragment_to_scan_qr_code_fragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so a caller may change the one it gets without
        // affecting this object or later calls.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", this.type);
        return bundle;
    }
}
