/*
 * Drives the Wi-Fi scheduler under Robolectric, through its two screens, its receiver, its alarm
 * service and its boot handling. The shared Mypreference store holds the scheduler state for every
 * test, and the tests check that store after each action. Each test starts from a freshly launched
 * home screen. Helpers open the scheduler, read its four labels, pick times through the real
 * TimePickerDialog, or write a schedule straight to preferences so the screens can be skipped.
 * Screen changes are followed with Phone.follow, so the steps must run in the order a user would
 * take them.
 */
package com.fenvidex.wifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    /**
     * The tests use this store both to set up a schedule without the screens and to check what a
     * save or delete left behind.
     */
    private final Mypreference pref = new Mypreference(Phone.app());
    private MainActivity home;

    @Before
    public void launch() {
        // A new home screen for every test means each test opens the scheduler from the same
        // starting point.
        home = Phone.launch();
    }

    private Add_Scheduler openScheduler() {
        home.findViewById(R.id.button_scheduler).performClick();
        // The cast holds only because the scheduler button starts Add_Scheduler.
        return (Add_Scheduler) Phone.follow(home);
    }

    /**
     * The four labels are joined with single spaces; with nothing saved they read "Scheduler Name
     * start time stop time week days".
     */
    private static String shown(Add_Scheduler screen) {
        return Phone.text(screen, R.id.textview_schedulename) + " " + Phone.text(screen, R.id.textview_starttime) + " "
                + Phone.text(screen, R.id.textview_stoptime) + " " + Phone.text(screen, R.id.textview_days);
    }

    /**
     * Clicking the field opens a picker, which is taken as the newest dialog. Setting its time and
     * pressing the positive button lets the screen fill the field, so 7 and 5 become "07:05".
     */
    private static void pickTime(Select_daytime screen, int field, int hour, int minute) {
        screen.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Setting the entered flag is what makes the screens treat this as a saved schedule. The days
     * number stores one weekday per decimal digit, with 0 for Sunday, 1 for Monday, 3 for
     * Wednesday and 5 for Friday, so both 135 and 531 read mon,wed,fri.
     */
    private void store(String start, String stop, int days) {
        pref.setSchedulername("Work");
        pref.setStartTime(start);
        pref.setStopTime(stop);
        pref.setNumber(days);
        pref.setValueEntered(true);
    }

    @Test
    public void aScheduleIsChosenSavedAndShown() {
        Add_Scheduler scheduler = openScheduler();
        assertEquals("Scheduler Name start time stop time week days", shown(scheduler));
        scheduler.findViewById(R.id.button_addSchedule).performClick();
        Select_daytime select = (Select_daytime) Phone.follow(scheduler);

        ((EditText) select.findViewById(R.id.edittext_scheduler_name)).setText("Work");
        pickTime(select, R.id.edittext_start, 7, 5);
        pickTime(select, R.id.edittext_off, 22, 30);
        assertEquals("07:05", Phone.text(select, R.id.edittext_start));
        // Saturday appears twice, so its second click clears it again, as the next assertion
        // checks.
        for (int row : new int[]{R.id.relative_monday, R.id.relative_wednesday, R.id.relative_friday,
                R.id.relative_saturday, R.id.relative_saturday}) {
            select.findViewById(row).performClick();
        }
        assertFalse(((CheckBox) select.findViewById(R.id.saturday)).isChecked());
        select.findViewById(R.id.Clickhere).performClick();

        // The three chosen days end up stored as the digits 5, 3 and 1.
        assertEquals(531, pref.getNumber());
        assertTrue(select.isFinishing());
        assertEquals("Work 07:05 22:30 mon,wed,fri", shown((Add_Scheduler) Phone.follow(select)));
    }

    @Test
    public void saveRefusesEachMissingPartInTurn() {
        Add_Scheduler scheduler = openScheduler();
        scheduler.findViewById(R.id.button_addSchedule).performClick();
        Select_daytime select = (Select_daytime) Phone.follow(scheduler);
        EditText name = select.findViewById(R.id.edittext_scheduler_name);

        // Each save attempt here is refused for the first part still missing: first the name, then
        // equal start and stop times, then days.
        select.findViewById(R.id.Clickhere).performClick();
        assertEquals("Enter Scheduler name", name.getError().toString());
        name.setText("Night");
        select.findViewById(R.id.Clickhere).performClick();
        assertEquals("You can't on off wifi at same time", ShadowToast.getTextOfLatestToast());
        ((EditText) select.findViewById(R.id.edittext_off)).setText("23:59");
        select.findViewById(R.id.Clickhere).performClick();
        assertEquals("Select atleast one day", ShadowToast.getTextOfLatestToast());
        // None of the refused saves started a screen or set the entered flag.
        assertNull(Phone.next(select));
        assertFalse(pref.isValueEntered());

        // Sunday is the digit 0: alone it stores 0, and is still a day
        select.findViewById(R.id.relative_sunday).performClick();
        select.findViewById(R.id.Clickhere).performClick();
        assertEquals(0, pref.getNumber());
        assertTrue(pref.isValueEntered());
        // Only the stop time was typed, so the label is checked by its end: 23:59 followed by
        // Sunday alone.
        assertTrue(shown((Add_Scheduler) Phone.follow(select)).endsWith(" 23:59 sun"));
    }

    @Test
    public void toggleRunsTheAlarmServiceOnlyForAStoredSchedule() {
        Add_Scheduler scheduler = openScheduler();
        ToggleButton toggle = scheduler.findViewById(R.id.togglebutton_scheduler);
        // With no stored schedule the toggle springs back off, shows a toast and starts no
        // service.
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertEquals("Add the Scheduler", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Phone.app()).getNextStartedService());

        // Once a schedule is stored, switching on sets the status and starts MyAlarmService;
        // switching off clears the status and stops it.
        store("08:00", "18:00", 135);
        toggle.performClick();
        assertTrue(pref.isSchedulestatus());
        assertEquals(MyAlarmService.class.getName(), shadowOf(Phone.app()).getNextStartedService().getComponent().getClassName());
        toggle.performClick();
        assertFalse(pref.isSchedulestatus());
        assertEquals(MyAlarmService.class.getName(), shadowOf(Phone.app()).getNextStoppedService().getComponent().getClassName());
    }

    /** Whether a receiver is still registered for the schedule's broadcast. */
    private static boolean receiverRegistered() {
        // ACTION_MAIN is the broadcast the receiver test sends and the alarm service sends.
        return shadowOf(Phone.app()).hasReceiverForIntent(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void leavingTheSchedulerLetsGoOfItsReceiver() {
        store("08:00", "18:00", 135);
        home.findViewById(R.id.button_scheduler).performClick();
        // The activity is built by hand from the intent home started, so the test can drive pause,
        // resume and destroy itself.
        ActivityController<Add_Scheduler> scheduler = Robolectric.buildActivity(Add_Scheduler.class, Phone.next(home)).setup();
        ToggleButton toggle = scheduler.get().findViewById(R.id.togglebutton_scheduler);
        // Switched on and off again before the screen pauses
        toggle.performClick();
        toggle.performClick();
        scheduler.pause().resume();
        // The receiver survives a pause and resume even after the toggle went on and off.
        assertTrue(receiverRegistered());
        scheduler.get().onBackPressed();
        scheduler.pause().stop().destroy();
        // After back and destroy, no receiver for the schedule's broadcast remains.
        assertFalse(receiverRegistered());
    }

    @Test
    public void tappingTheScheduleOffersToDeleteIt() {
        store("08:00", "18:00", 135);
        Add_Scheduler scheduler = openScheduler();
        assertEquals("Work 08:00 18:00 mon,wed,fri", shown(scheduler));

        scheduler.findViewById(R.id.relative_layout_schedule).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete the Schedule?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the dialog's button posted, before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Scheduler Name start time stop time week days", shown(scheduler));
        // A confirmed delete brings back the placeholder labels and clears the entered flag.
        assertFalse(pref.isValueEntered());
    }

    @Test
    public void schedulerScreensLeadBackWhereTheySay() {
        store("08:00", "18:00", 135);
        Add_Scheduler scheduler = openScheduler();
        scheduler.findViewById(R.id.button_addSchedule).performClick();
        Select_daytime select = (Select_daytime) Phone.follow(scheduler);
        pickTime(select, R.id.edittext_start, 7, 5);
        select.findViewById(R.id.cancel).performClick();
        // Cancel returns to the scheduler without saving, so the stored start stays 08:00 and the
        // picked 07:05 is dropped.
        assertEquals(Add_Scheduler.class.getName(), Phone.nextScreen(select));
        assertEquals("08:00", pref.getStartTime());
        select.onBackPressed();
        assertEquals(Add_Scheduler.class.getName(), Phone.nextScreen(select));

        // The back button and the system back both lead to MainActivity.
        scheduler.findViewById(R.id.button_back).performClick();
        assertEquals(MainActivity.class.getName(), Phone.nextScreen(scheduler));
        scheduler.onBackPressed();
        assertEquals(MainActivity.class.getName(), Phone.nextScreen(scheduler));
    }

    /** A time this many minutes from now, as the scheduler stores it. */
    private static String at(Calendar now, int minutes) {
        // Cloning keeps the caller's time unchanged. Calendar.add carries over hours and days, so
        // 23:30 plus 60 minutes gives "00:30".
        Calendar time = (Calendar) now.clone();
        time.add(Calendar.MINUTE, minutes);
        return String.format("%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }

    /**
     * Stores start and stop this many minutes from now on the day this many days from today, lets
     * MyReceiver run with Wi-Fi as given, and says whether Wi-Fi is on after it.
     */
    private boolean receive(int start, int stop, int day, boolean wifiOn) {
        // The receiver decides by the current minute, so a run that crosses into a new minute no
        // longer matches the stored times and is repeated.
        while (true) {
            Calendar now = Calendar.getInstance();
            // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives the scheduler's 0 for Sunday.
            // Adding day modulo 7 moves to a later weekday: Saturday (7) with day 1 gives (6+1)%7
            // = 0, Sunday.
            store(at(now, start), at(now, stop), (now.get(Calendar.DAY_OF_WEEK) - 1 + day) % 7);
            Phone.wifi().setWifiEnabled(wifiOn);
            new MyReceiver().onReceive(Phone.app(), new Intent(Intent.ACTION_MAIN));
            if (Calendar.getInstance().get(Calendar.MINUTE) == now.get(Calendar.MINUTE)) {
                return Phone.wifi().isWifiEnabled();
            }
        }
    }

    @Test
    public void receiverSwitchesWifiOnlyInTheStartOrStopMinuteOfAChosenDay() {
        // The five cases are: start now turns Wi-Fi on; stop now turns it off; a start on
        // tomorrow's weekday, a start one minute later and a stop one minute later each leave
        // Wi-Fi as it was.
        assertTrue(receive(0, 60, 0, false));
        assertFalse(receive(60, 0, 0, true));
        assertFalse(receive(0, 60, 1, false));
        assertFalse(receive(1, 60, 0, false));
        assertTrue(receive(60, 1, 0, true));
    }

    @Test
    public void alarmServiceBroadcastsToTheReceiverWhileTheScheduleIsOn() throws Exception {
        Calendar now = Calendar.getInstance();
        // The schedule starts this minute and covers today only, so the receiver should switch
        // Wi-Fi on as soon as it runs.
        store(at(now, 0), at(now, 60), now.get(Calendar.DAY_OF_WEEK) - 1);
        pref.setSchedulestatus(true);
        Phone.wifi().setWifiEnabled(false);
        // Started again while running, as the boot alarm does
        ServiceController<MyAlarmService> service = Robolectric.buildService(MyAlarmService.class).create()
                .startCommand(0, 1).startCommand(0, 2);

        // The wait ends once the broadcast from the service has reached the receiver and Wi-Fi is
        // on.
        Phone.waitUntil(() -> Phone.wifi().isWifiEnabled());
        assertEquals(Intent.ACTION_MAIN, shadowOf(Phone.app()).getBroadcastIntents().get(0).getAction());
        service.destroy();
        // Destroying the service removes the receiver it relied on, even after two start commands.
        assertFalse(receiverRegistered());
    }

    @Test
    public void bootRearmsTheAlarmOnlyWhenTheScheduleIsOn() {
        AlarmManager alarms = Phone.app().getSystemService(AlarmManager.class);
        Phone.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With the schedule off, boot leaves no alarm set.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        pref.setSchedulestatus(true);
        Phone.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // With the schedule on, boot sets a repeating wake-up alarm every 4000 ms that starts
        // MyAlarmService.
        assertEquals(4000, alarm.getIntervalMs());
        assertEquals(MyAlarmService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
