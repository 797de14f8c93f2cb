/*
 * Entry-point activity that reads an outgoing number from intent extras and either places a VoIP
 * call at once or shows OutgoingCallDialog for that number. The SIM slot request is stored in
 * SimInfoHolder first, so both paths see it. When startCallWithType is called, the dialog fragment
 * is removed. AlertCallPreferences then shows its reminder with this activity as dismiss listener,
 * and that listener finishes the activity.
 */
package com.elrefen.messenger.voip.feature.osintegration.ui.view;

import com.elrefen.messenger.R;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.util.SystemUtils;
import com.elrefen.messenger.voip.domain.LastCallInfoData;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.CallRequest;
import unnamed.ComponentBuilder;
import unnamed.ExternalEntryPoint;
import unnamed.OutgoingCallDialog;
import unnamed.PhoneParser;
import unnamed.SimInfoHolder;
import unnamed.VoipCallAction;
import unnamed.VoipCallActionProvider;

@ExternalEntryPoint
public class OutgoingCallChooserActivity extends BaseActivity
implements DialogInterface.OnDismissListener {

public PhoneParser phoneParser;
public VoipCallActionProvider outgoingCallAction;
public SystemUtils systemUtils;
public SimInfoHolder simInfoHolder;
public AlertCallPreferences alertCallPreferences;

private OutgoingCallDialog outgoingCallDialog;

@Override
public void onDismiss(DialogInterface dialog) {
finish();
}

public interface OutgoingCallChooserActivityComponent
		extends ActivityComponent<OutgoingCallChooserActivity>, OutgoingCallDialog.DialogComponent {
}

@Override
protected void onCreate(Bundle savedInstanceState) {
// Must come before content is added, since Android rejects window features requested afterwards.
requestWindowFeature(Window.FEATURE_NO_TITLE);
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_outgoing_call_chooser);
Bundle bundle = getIntent().getExtras();
// Without extras nothing is placed, and the activity stays open until back finishes it.
if (bundle != null) {
String number = bundle.getString("OUTGOING_CALL_NUMBER");
CallRequest callRequest = getSimSlot(bundle);

simInfoHolder.setCallRequest(callRequest);
// A missing flag reads as false, so the dialog path is the default.
if (bundle.getBoolean("OUTGOING_OS_ALERT_DISPLAY")) {
Phone phone = phoneParser.parse(number);
placeCallFromPhone(phone);
} else {
showOutgoingCallDialog(number);
}
}
}

private CallRequest getSimSlot(Bundle bundle) {
int simSlotValue = bundle.getInt("OUTGOING_CALL_SIM_SLOT", -1);
String simSlotExtraName = bundle.getString("OUTGOING_CALL_SIM_SLOT_INTENT_EXTRA_NAME");
// Both extras must be present: for example, slot 1 with no extra name, or slot -1 with a name,
// gives null, and that null is still stored.
return simSlotValue != -1 && simSlotExtraName != null ?
new CallRequest(simSlotValue, simSlotExtraName) : null;
}

private synchronized void placeCallFromPhone(Phone phone) {
placeDirectCall(phone);
}

private void showOutgoingCallDialog(String number) {
outgoingCallDialog = OutgoingCallDialog.newInstance(number);
outgoingCallDialog.show(getSupportFragmentManager(), "OUTGOING_CALL_DIALOG");
}

public void startCallWithType(AlertCallPreferences.Type callType, Phone phoneNumber) {
// commitAllowingStateLoss lets the removal go through even after instance state has been saved.
getSupportFragmentManager().beginTransaction().remove(outgoingCallDialog).commitAllowingStateLoss();
alertCallPreferences.showCallChooser(this, callType, phoneNumber, this);
}

@Override
public void onBackPressed() {
finish();
}

private VoipCallAction createDirectCallAction(Phone phone) {
// Direct calls use the OS_DIRECT_CALL origin and pass true as the last argument, unlike the popup
// path.
return outgoingCallAction.create(this, LastCallInfoData.OriginCall.OS_DIRECT_CALL, phone, this, true);
}

private void placeDirectCall(Phone phoneNumber) {
VoipCallAction action = createDirectCallAction(phoneNumber);
action.execute();
}

@Override
protected ActivityComponent<OutgoingCallChooserActivity> createComponent(ComponentBuilder componentBuilder) {
return componentBuilder
.plus(new AlbumsListModule(this));
}

}
