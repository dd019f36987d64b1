package com.raltalia.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raltalia.pay.moudle.activity.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** What a person does on the screens: the camera, the pickers, reading a snackbar. */
public final class TestScreens {
    public static final byte[] CARD_PHOTO = "a card".getBytes();

    private TestScreens() {
    }

    /**
     * Lets the screen that the caller just started for a result run, with the screens it starts
     * in turn (the camera takes the photo handed to the OCR SDK's camera), and hands each result
     * back to its caller.
     */
    public static Activity answer(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Activity screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), started.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (!screen.isFinishing()) {
            answer(screen);
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Photographs the bank card with the camera that the view opens, and waits until the photo is
     * uploaded and the number view shows the card's number.
     */
    public static void scanCard(final StandInServer server, final Activity screen, int camera, final int number,
                                BankCardResult card) {
        final int uploads = server.uploads.files.size();
        final String digits = card.getBankCardNumber().replace(" ", "");
        OCR.getInstance().handIn(card);
        CameraActivity.photo = CARD_PHOTO;
        click(screen, camera);
        answer(screen);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.uploads.files.size() > uploads && digits.equals(text(screen, number));
            }
        });
    }

    /** Chooses items, one in each list dialog that opens in turn (waiting for it to open). */
    public static void pick(int... items) {
        for (int item : items) {
            TestServer.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    return dialog != null && dialog.isShowing();
                }
            });
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether the user's record on the server has this state. */
    public static Callable<Boolean> stateIs(final Map<String, Object> user, final String state) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.equals(user.get("Userstate"));
            }
        };
    }

    /** Whether the screen is finishing. */
    public static Callable<Boolean> finished(final Activity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }

    /** Whether the screen has opened another one (not yet taken with next or follow). */
    public static Callable<Boolean> opened(final Activity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        };
    }

    /** The screen the given one opened last. */
    public static String next(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The screen the given one opened last, started as the app starts it. */
    public static <T extends Activity> T follow(Activity screen, Class<T> type) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Logs in on the login screen and waits until it opens the next screen or shows a message. */
    public static LoginActivity logIn(String phone, String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txt_phone, phone);
        type(login, R.id.txt_pwd, password);
        click(login, R.id.btn_login);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() || snackbar(login) != null;
            }
        });
        return login;
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the view on the screen shows this text. */
    public static Callable<Boolean> textIs(final Activity screen, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(screen, id));
            }
        };
    }

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        View text = screen.findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Waits until the screen shows a snackbar, and gives its text. */
    public static String waitForSnackbar(final Activity screen) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return snackbar(screen) != null;
            }
        });
        return snackbar(screen);
    }

    /** The row at this position of a list on the screen, as laid out there (null when not shown). */
    public static View row(Activity screen, int list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Whether the list on the screen holds this many rows, the first of them shown. */
    public static Callable<Boolean> shows(final Activity screen, final int list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
                return adapter != null && adapter.getItemCount() == count && (count == 0 || row(screen, list, 0) != null);
            }
        };
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the QR code that the view shows. */
    public static String qrText(ImageView view) throws ReaderException {
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    public static void click(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves a finger across the view from one point to another, then lets what it set going settle. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        shadowOf(Looper.getMainLooper()).idle();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The picture the view shows (the loaded one while it fades in over the placeholder), or null. */
    public static Bitmap shown(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap()
                : drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Makes the file provider read its roots again: each test has storage folders of its own, and
     * the provider keeps the roots it found first.
     */
    public static void freshFileProvider() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Presses the positive button of the dialog that opened last, after checking its title. */
    public static void confirm(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
