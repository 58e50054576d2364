package com.velviVex.balajigroupsalesmen;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

/**
 * Starts the server stand-in in-process with the rows of stubs/data.json, which a test may change
 * first, and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected JsonObject data;
    protected ServerStandIn standIn;

    @Before
    public void loadSeed() throws IOException {
        data = ServerStandIn.seed();
    }

    @After
    public void stopStandIn() {
        if (standIn != null) {
            standIn.stop();
        }
    }

    protected void startStandIn() throws IOException {
        standIn = new ServerStandIn(0, data);
        System.setProperty("baseUrl", "http://127.0.0.1:" + standIn.port() + "/");
    }

    /** Points the app at a path where the stand-in has no endpoint, so every call gets HTTP 404. */
    protected void answerNotFound() {
        System.setProperty("baseUrl", "http://127.0.0.1:" + standIn.port() + "/gone/");
    }

    protected JsonObject row(String list, int index) {
        return data.getAsJsonArray(list).get(index).getAsJsonObject();
    }

    /** Starts the screen through its launcher entry in AndroidManifest.xml. */
    protected static <T extends Activity> T launch(Class<T> screen) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        boolean declared = false;
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            declared |= entry.activityInfo.name.equals(screen.getName());
        }
        assertTrue(screen.getName() + " is a launcher entry", declared);
        return Robolectric.buildActivity(screen, launcher.setClassName(launcher.getPackage(), screen.getName())).setup().get();
    }

    /** Runs the main looper until the condition holds, waiting for the stand-in's answers. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user's pick in a spinner: its listener hears of it once. */
    protected static void pick(Spinner spinner, int position) {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Answers the latest confirm dialog. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in the row at this position, once the list is laid out. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V rowView(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle();
        return (V) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
