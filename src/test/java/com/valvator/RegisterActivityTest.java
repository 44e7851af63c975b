package com.valvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Environment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGradientDrawable;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	
	/**
	 * It has sixteen characters, inside the 10 to 80 range that the screen's email checks allow,
	 * and it matches the stub's address pattern.
	 */
	private static final String EMAIL = "hana@example.com";
	/**
	 * Compared exactly with the verification sheet's title, trailing space included.
	 */
	private static final String VERIFY_TITLE = "دڵنیاکردنەوەی ئەکاونت ";
	
	@Before
	public void freshServices() {
		// After reset, the next getInstance makes a fresh object, so each test starts with no
		// accounts and no signed-in user.
		FirebaseAuth.reset();
		FirebaseDatabase.reset();
	}
	
	private RegisterActivity start() throws Exception {
		// Each call launches a new activity without destroying the previous one, so shadow state
		// such as the list of shown dialogs carries over.
		RegisterActivity activity = (RegisterActivity) AppStart.launch().get();
		AppStart.answer(activity, true);
		return activity;
	}
	
	private static void idle() {
		AppStart.settle();
	}
	
	private static void type(RegisterActivity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
	
	private static void click(RegisterActivity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}
	
	/** Lets the activity's Timer thread run its delayed task, then the main looper, until done. */
	private static void awaitTimer(BooleanSupplier done) throws InterruptedException {
		// The timer runs on its own thread in real time, so each round sleeps 50 ms before
		// settling; 100 rounds allow about five seconds before the final assertion fails.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}
	
	/** The text of the custom toast that _Custom1 showed last. */
	private static String toast() {
		// If the latest toast's view has no R.id.textview1, findViewById gives null and this line
		// throws.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview1)).getText().toString();
	}
	
	private static Intent nextStarted() {
		// It removes the intent it returns from the queue, so a second call gives the following
		// intent, or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
	
	/** Asserts that the screen started the given activity and finished. */
	private static Intent assertLeftFor(Class<?> next, RegisterActivity a) {
		Intent started = nextStarted();
		assertEquals(next.getName(), started.getComponent().getClassName());
		assertTrue(a.isFinishing());
		return started;
	}
	
	private static String sheetTitle() {
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Fails unless the newest dialog is a bottom sheet that is still showing, so a sheet that
		// was closed or replaced is never read.
		assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
		return ((TextView) sheet.findViewById(R.id.textview1)).getText().toString();
	}
	
	private static void signIn(RegisterActivity a, String email, String password) {
		// edittext4 and edittext2 are the sign-in email and password; button1 submits them.
		type(a, R.id.edittext4, email);
		type(a, R.id.edittext2, password);
		click(a, R.id.button1);
	}
	
	private static void signUp(RegisterActivity a, String name, String email, String password, String confirmation) {
		// The confirmation goes in edittext5, and button2 submits the sign-up form.
		type(a, R.id.name_, name);
		type(a, R.id.email_, email);
		type(a, R.id.pass_, password);
		type(a, R.id.edittext5, confirmation);
		click(a, R.id.button2);
	}
	
	/** An account made by the auth service beside the app, with its verification mail sent. */
	private static void existingAccount(String email, String password, boolean verified) {
		FirebaseAuth auth = FirebaseAuth.getInstance();
		// The stub makes the new account the current user, so the screen starts already signed in.
		auth.createUserWithEmailAndPassword(email, password);
		// The mail must be sent first, because openVerificationLink refuses an account that never
		// had one sent.
		auth.getCurrentUser().sendEmailVerification();
		if (verified) {
			auth.openVerificationLink(email);
		}
	}
	
	@Test
	public void startAsksStoragePermissionThenBuildsLoginForm() throws Exception {
		// Calls launch without answer, so the permission request is still pending; 1000 is the
		// request code the screen passes.
		RegisterActivity a = (RegisterActivity) AppStart.launch().get();
		assertEquals(1000, shadowOf(a).getLastRequestedPermission().requestCode);
		// textview3 gets its GradientDrawable background only after the answer, and a denial still
		// builds the form.
		assertFalse(a.findViewById(R.id.textview3).getBackground() instanceof GradientDrawable);
		AppStart.answer(a, false);
		assertTrue(a.findViewById(R.id.textview3).getBackground() instanceof GradientDrawable);
		assertEquals(View.VISIBLE, a.findViewById(R.id.loginLayout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.signupLayout).getVisibility());
		// A typeface other than the default shows that the screen applied its custom font.
		assertNotSame(Typeface.DEFAULT, ((TextView) a.findViewById(R.id.textview6)).getTypeface());
		assertFalse(a.isFinishing());
	}
	
	@Test
	public void destroyedScreenCanBeCollected() throws Exception {
		// The first start's intro sheet stays in ShadowDialog; the second start shows none.
		start();
		ActivityController<? extends Activity> second = AppStart.launch();
		AppStart.answer(second.get(), true);
		// Once the controller is dropped, only this weak reference remains, so anything else that
		// still holds the screen keeps it reachable and the assertion fails.
		WeakReference<Activity> screen = new WeakReference<>(second.get());
		second.destroy();
		second = null;
		idle();
		// Runs up to 50 collections 20 ms apart, about one second in all, since a single
		// System.gc() call may not collect the screen.
		for (int i = 0; i < 50 && screen.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(screen.get());
	}
	
	@Test
	public void markerFileSendsDeviceToBlockedScreen() throws Exception {
		// Only the file's presence is set up here; the screen redirects to BlockedActivity when it
		// finds the file.
		File marker = new File(Environment.getExternalStorageDirectory(), ".910384616103983692020383616382029326190383626120302817372093762.nomedia");
		marker.getParentFile().mkdirs();
		// createNewFile gives false for a file that already exists, so the file must be made here.
		assertTrue(marker.createNewFile());
		assertLeftFor(BlockedActivity.class, start());
	}
	
	@Test
	public void introSheetShowsOnFirstStartOnly() throws Exception {
		start();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.welcome), sheetTitle());
		sheet.findViewById(R.id.button2).performClick();
		idle();
		assertFalse(sheet.isShowing());
		start();
		// The count is still one shown dialog, the first start's sheet, so the second start showed
		// none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
	
	@Test
	public void signInNeedsVerifiedEmailToReachHome() throws Exception {
		existingAccount(EMAIL, "secret12", false);
		RegisterActivity a = start();
		signIn(a, EMAIL, "secret12");
		// An unverified account reaches the verification sheet, and no other screen starts.
		assertEquals(VERIFY_TITLE, sheetTitle());
		assertNull(nextStarted());
		// Verifying between the two attempts is the only change, yet the identical sign-in now
		// goes Home.
		FirebaseAuth.getInstance().openVerificationLink(EMAIL);
		signIn(a, EMAIL, "secret12");
		assertLeftFor(HomeActivity.class, a);
	}
	
	@Test
	public void verificationSheetButtonEndsTheTask() throws Exception {
		existingAccount(EMAIL, "secret12", false);
		RegisterActivity a = start();
		signIn(a, EMAIL, "secret12");
		// The check comes right after the click with no settle, so finish is called within the
		// click handler.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertTrue(a.isFinishing());
	}
	
	@Test
	public void signUpWritesProfileAndShowsVerificationSheet() throws Exception {
		RegisterActivity a = start();
		// textview9 opens the sign-up form, and radiobutton1 picks a profile image, which sign-up
		// requires.
		click(a, R.id.textview9);
		click(a, R.id.radiobutton1);
		signUp(a, "Hana", EMAIL, "secret12", "secret12");
		final Map<String, HashMap<String, Object>> profiles = new HashMap<>();
		// Registered after the write, the listener still gets the profile, because a new child
		// listener is first given each existing child.
		FirebaseDatabase.getInstance().getReference("username_data_andamakan").addChildEventListener(new ChildEventListener() {
			public void onChildAdded(DataSnapshot s, String p) { profiles.put(s.getKey(), s.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {})); }
			public void onChildChanged(DataSnapshot s, String p) {}
			public void onChildRemoved(DataSnapshot s) {}
			public void onChildMoved(DataSnapshot s, String p) {}
			public void onCancelled(DatabaseError e) {}
		});
		idle();
		// The account made by sign-up is the stub's current user, and its uid keys the profile.
		String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
		Map<String, Object> expected = new HashMap<>();
		expected.put("name", "Hana");
		expected.put("email", EMAIL);
		expected.put("Verification", "false");
		expected.put("banned", "false");
		expected.put("uid", uid);
		// p_img must equal the link held in the dowloadlink view, which the image choice sets.
		expected.put("p_img", ((TextView) a.findViewById(R.id.dowloadlink)).getText().toString());
		assertEquals(expected, profiles.get(uid));
		assertEquals(EMAIL, ((TextView) a.findViewById(R.id.edittext4)).getText().toString());
		// The success toast comes from the screen's Timer, so it is awaited rather than read at
		// once.
		awaitTimer(() -> ShadowToast.getLatestToast() != null);
		assertEquals("ئەکاونتەکەت دروستبوو", toast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.loginLayout).getVisibility());
		assertEquals(VERIFY_TITLE, sheetTitle());
	}
	
	@Test
	public void eachProfileImageChoiceStoresItsLinkAndUnchecksTheOther() throws Exception {
		RegisterActivity a = start();
		click(a, R.id.textview9);
		TextView link = a.findViewById(R.id.dowloadlink);
		click(a, R.id.radiobutton1);
		String male = link.getText().toString();
		// Each choice writes its own image link into dowloadlink; the test checks only the
		// file-name endings.
		assertTrue(male.endsWith("malecostume_403022.png"));
		click(a, R.id.radiobutton2);
		assertTrue(link.getText().toString().endsWith("female1_403023.png"));
		// Choosing one image unchecks the other, and choosing back restores the first link
		// exactly.
		assertFalse(((android.widget.RadioButton) a.findViewById(R.id.radiobutton1)).isChecked());
		click(a, R.id.radiobutton1);
		assertEquals(male, link.getText().toString());
		assertFalse(((android.widget.RadioButton) a.findViewById(R.id.radiobutton2)).isChecked());
	}
	
	@Test
	public void linksSwitchBetweenLoginAndSignup() throws Exception {
		RegisterActivity a = start();
		click(a, R.id.textview9);
		// textview9 shows the sign-up form and hides the login form along with textviews 6 and 7;
		// textview10 reverses this, textview7 included.
		assertEquals(View.GONE, a.findViewById(R.id.loginLayout).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.signupLayout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.textview6).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.textview7).getVisibility());
		click(a, R.id.textview10);
		assertEquals(View.VISIBLE, a.findViewById(R.id.loginLayout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.signupLayout).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.textview7).getVisibility());
	}
	
	@Test
	public void eyeIconsShowAndHidePasswords() throws Exception {
		RegisterActivity a = start();
		TextView login = a.findViewById(R.id.edittext2);
		ImageView eye = a.findViewById(R.id.imageview2);
		// The first click shows the password and swaps the eye icon from pido_1 to pido_2; a
		// second click reverts both.
		click(a, R.id.imageview2);
		assertTrue(login.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		assertEquals(R.drawable.pido_2, shadowOf(eye.getDrawable()).getCreatedFromResId());
		click(a, R.id.imageview2);
		assertTrue(login.getTransformationMethod() instanceof PasswordTransformationMethod);
		assertEquals(R.drawable.pido_1, shadowOf(eye.getDrawable()).getCreatedFromResId());
		click(a, R.id.textview9);
		// imageview3 toggles the sign-up password and its confirmation together.
		click(a, R.id.imageview3);
		assertTrue(((TextView) a.findViewById(R.id.pass_)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
		assertTrue(((TextView) a.findViewById(R.id.edittext5)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
		click(a, R.id.imageview3);
		assertTrue(((TextView) a.findViewById(R.id.edittext5)).getTransformationMethod() instanceof PasswordTransformationMethod);
	}
	
	/** Opens the forgot-password sheet, then its email dialog, and sends the given text. */
	private static void requestReset(RegisterActivity a, String email) {
		// textview2 opens the reset sheet; its button2 opens an AlertDialog whose view is a
		// TextInputLayout holding the email field.
		click(a, R.id.textview2);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reset_title), sheetTitle());
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextInputLayout) shadowOf(dialog).getView()).getEditText().setText(email);
		// The positive button submits, and idle then runs the screen's handling of the stub's
		// already completed task.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}
	
	@Test
	public void forgotPasswordSendsResetMailToKnownAddressOnly() throws Exception {
		existingAccount(EMAIL, "secret12", false);
		RegisterActivity a = start();
		requestReset(a, EMAIL);
		// A known address succeeds, while an unknown one gets the stub's no-user failure and the
		// screen's error toast.
		assertEquals("نێردرا", toast());
		requestReset(a, "nobody@example.com");
		assertEquals("کێشە هەیه !", toast());
	}
	
	@Test
	public void skipGoesHomeNowAndOnEveryLaterStart() throws Exception {
		RegisterActivity a = start();
		click(a, R.id.textview3);
		// Skipping starts Home with FLAG_ACTIVITY_CLEAR_TOP set and finishes the screen.
		assertTrue((assertLeftFor(HomeActivity.class, a).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// A fresh launch goes straight to Home, so the skip choice is stored beyond the activity.
		assertLeftFor(HomeActivity.class, start());
	}
	
	@Test
	public void signedInUserSkipsScreenOnlyWhenVerified() throws Exception {
		existingAccount(EMAIL, "secret12", false);
		// The account from existingAccount is still the current user but is unverified, so the
		// screen stays and starts nothing.
		assertFalse(start().isFinishing());
		assertNull(nextStarted());
		FirebaseAuth.getInstance().openVerificationLink(EMAIL);
		// Once verified, the same stored user makes a fresh launch go Home.
		assertLeftFor(HomeActivity.class, start());
	}
	
	@Test
	public void backFinishesTheScreen() throws Exception {
		RegisterActivity a = start();
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
	
	@Test
	public void uploadDialogShowsStyledAndDismisses() throws Exception {
		RegisterActivity a = start();
		// The colour "ffffff" has no leading #, yet the card comes out white; 3 becomes the stroke
		// width.
		a._Upload(true, "ffffff", 20, "#615CB7", 3, "");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		ShadowGradientDrawable card = shadowOf((GradientDrawable) progress.findViewById(R.id.background).getBackground());
		assertEquals(Color.WHITE, card.getLastSetColor());
		assertEquals(3, card.getStrokeWidth());
		a._Upload(false, "ffffff", 20, "#615CB7", 3, "");
		assertFalse(progress.isShowing());
		// Showing again reuses the first dialog object, and _upload_dismiss also hides it.
		a._Upload(true, "ffffff", 20, "#615CB7", 3, "");
		assertTrue(progress.isShowing());
		a._upload_dismiss();
		assertFalse(progress.isShowing());
	}
	
	@Test
	public void activityFontReachesEveryTextViewOrReportsMissingFont() throws Exception {
		RegisterActivity a = start();
		TextView link = a.findViewById(R.id.dowloadlink);
		Typeface before = link.getTypeface();
		// A known font name changes even dowloadlink's typeface; an unknown name shows the error
		// toast.
		a._changeActivityFont("rabar_021");
		assertNotSame(before, link.getTypeface());
		a._changeActivityFont("missing");
		assertEquals("Error Loading Font", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void stylingAndMotionHelpersChangeTheViews() throws Exception {
		RegisterActivity a = start();
		View v = a.findViewById(R.id.linear10);
		ImageView image = a.findViewById(R.id.imageview1);
		a._NavStatusBarColor("282835", "#615CB7");
		assertEquals(Color.parseColor("#282835"), a.getWindow().getStatusBarColor());
		assertEquals(Color.parseColor("#615CB7"), a.getWindow().getNavigationBarColor());
		// With both flags true, the background is a ripple, the view is clickable, and the fourth
		// argument, 6, sets its elevation.
		a._GradientDrawable(v, 10, 2, 6, "#ffffff", "#000000", true, true, 100);
		assertTrue(v.getBackground() instanceof RippleDrawable && v.isClickable());
		assertEquals(6f, v.getElevation(), 0f);
		// With both flags false, the background is a plain GradientDrawable filled with the first
		// colour.
		a._GradientDrawable(v, 10, 2, 4, "#ffffff", "#000000", false, false, 100);
		assertEquals(Color.WHITE, shadowOf((GradientDrawable) v.getBackground()).getLastSetColor());
		a._FadForyou(v, 100, 50);
		// _FadForyou sets the scale to 0 at once, and the screen's Timer then grows it back to 1.
		assertEquals(0f, v.getScaleX(), 0f);
		awaitTimer(() -> v.getScaleX() == 1f);
		a._Animator(v, "alpha", 0.5, 0);
		// With a last argument of 0, alpha is already 0.5 when the call returns.
		assertEquals(0.5f, v.getAlpha(), 0f);
		a._clickAnimation(v);
		assertTrue(v.getAnimation() instanceof android.view.animation.ScaleAnimation);
		a._removeScollBar(v);
		assertFalse(v.isVerticalScrollBarEnabled() || v.isHorizontalScrollBarEnabled());
		a._DARK_ICONS();
		// 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status-bar icons.
		assertEquals(8192, a.getWindow().getDecorView().getSystemUiVisibility() & 8192);
		a._SX_CornerRadius_card(v, "#ffffff", 15);
		assertEquals(15f, ((GradientDrawable) v.getBackground()).getCornerRadius(), 0f);
		a._RadiusGradient4(v, "#615CB7", "#696BE6", 555, 0, 0, 555, 0, "#696BE6");
		// GradientDrawable lists radii in top-left, top-right, bottom-right, bottom-left order, so
		// index 7 is the bottom-left vertical radius, where the fourth radius argument, 555,
		// lands.
		assertEquals(555f, ((GradientDrawable) v.getBackground()).getCornerRadii()[7], 0f);
		a._RippleEffects("#bdbdbd", v);
		assertTrue(v.getBackground() instanceof RippleDrawable);
		a._rippleRoundStroke(v, "#f5f5f5", "#f5f5f5", 10, 3, "D32F2F");
		// Layer 0 of the ripple is the rounded GradientDrawable that carries the 3-pixel stroke.
		assertEquals(3, shadowOf((GradientDrawable) ((RippleDrawable) v.getBackground()).getDrawable(0)).getStrokeWidth());
		a._ICC(image, "#9E9E9E", "#696BE6");
		assertEquals(Color.parseColor("#9E9E9E"), image.getImageTintList().getDefaultColor());
		// The tint list gives the first colour by default and the second when the view is pressed.
		assertEquals(Color.parseColor("#696BE6"), image.getImageTintList().getColorForState(new int[]{android.R.attr.state_pressed}, 0));
	}
	
	@Test
	public void utilityHelpersMeasureAndReport() throws Exception {
		RegisterActivity a = start();
		a.showMessage("سڵاو");
		assertEquals("سڵاو", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 50; i++) {
			int r = a.getRandom(3, 5);
			assertTrue(r >= 3 && r <= 5);
		}
		float density = a.getResources().getDisplayMetrics().density;
		// getDip scales by density, so 16 dp at density 2 is 32 pixels.
		assertEquals(16 * density, a.getDip(16), 0.001f);
		assertEquals(a.getResources().getDisplayMetrics().widthPixels, a.getDisplayWidthPixels());
		assertEquals(a.getResources().getDisplayMetrics().heightPixels, a.getDisplayHeightPixels());
		View v = a.findViewById(R.id.button1);
		int[] location = new int[2];
		v.getLocationInWindow(location);
		assertEquals(location[0], a.getLocationX(v));
		assertEquals(location[1], a.getLocationY(v));
		ListView list = new ListView(a);
		list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(0, false);
		// Positions come back as Doubles; checking 0 and 2 and then unchecking 0 leaves only 2.0.
		assertEquals(java.util.Collections.singletonList(2.0), a.getCheckedItemPositionsToArray(list));
	}
	
	@Test
	public void signInChecksRunInOrder() throws Exception {
		RegisterActivity a = start();
		String[][] cases = {
			{"", "secret12", "تکایە ئیمەیلەکەت پڕبکەوە !"},
			{"a@b.co", "secret12", "نابێت لە 10 پیت کەمتر بێت !"},
			{"x".repeat(75) + "@b.com", "secret12", "نابێت لە 80 پیت زیاتر بێت !"},
			{EMAIL, "  ", "تکایە وشەینهێنی  پڕبکەوە !"},
			{EMAIL, "12345", "نابێت لە 6 پیت کەمتر بێت !"},
		};
		for (String[] c : cases) {
			signIn(a, c[0], c[1]);
			assertEquals(c[0] + "/" + c[1], c[2], toast());
		}
	}
	
	@Test
	public void signInFailuresGiveMappedMessages() throws Exception {
		existingAccount(EMAIL, "secret12", false);
		RegisterActivity a = start();
		// Each service message maps to its own toast: a wrong password, an unknown address, then
		// an address without @, whose 16 characters pass the screen's length checks.
		signIn(a, EMAIL, "wrong123");
		assertEquals("وشی نهێنی هەڵەیە دوبارە هەوڵبدەوە !", toast());
		signIn(a, "nobody@example.com", "secret12");
		assertEquals("هیچ ئەکاونتێک بەم ئیمەیلە دروست نەکراوە", toast());
		signIn(a, "hana.example.com", "secret12");
		assertEquals("تکایە ئیمەیلەکە بەتەواوی بنوسە !", toast());
	}
	
	@Test
	public void signUpChecksRunInOrder() throws Exception {
		RegisterActivity a = start();
		click(a, R.id.textview9);
		signUp(a, "Hana", EMAIL, "secret12", "secret12");
		// With every field valid but no image picked, the missing image is what gets reported.
		assertEquals("تکایە وێنەی پڕۆفایل دابنێ !", toast());
		click(a, R.id.radiobutton2);
		// "n" repeated 26 times exceeds the 25-character name limit. A 4-character confirmation
		// fails its length check before the mismatch check, and "secret13" fails only the mismatch
		// check.
		String[][] cases = {
			{"", EMAIL, "secret12", "secret12", "تکایە ناوت بنوسە !"},
			{"n".repeat(26), EMAIL, "secret12", "secret12", "نابێت لە 25 پیت زیاتر بێت !"},
			{"Hana", "", "secret12", "secret12", "تکایە ئیمەیلەکەت  پڕبکەوە !"},
			{"Hana", "a@b.co", "secret12", "secret12", "نابێت لە 10 پیت کەمتر بێت !"},
			{"Hana", "x".repeat(75) + "@b.com", "secret12", "secret12", "نابێت لە 80 پیت زیاتر بێت !"},
			{"Hana", EMAIL, "", "secret12", "تکایە وشەینهێنی  پڕبکەوە !"},
			{"Hana", EMAIL, "1234", "secret12", "نابێت لە 6 پیت کەمتر بێت !"},
			{"Hana", EMAIL, "secret12", "", "تکایە دوبارە وشەینهێنی  پڕبکەوە !"},
			{"Hana", EMAIL, "secret12", "1234", "نابێت لە 6 پیت کەمتر بێت !"},
			{"Hana", EMAIL, "secret12", "secret13", "تکایە وشەی نهێنیەکەت بە ڕاستی بنوسەوە !"},
		};
		for (String[] c : cases) {
			signUp(a, c[0], c[1], c[2], c[3]);
			assertEquals(String.join("/", c), c[4], toast());
		}
		View confirmation = a.findViewById(R.id.edittext5);
		// After a mismatch, the confirmation field shows a red 3-pixel stroke, #D32F2F, on the
		// ripple's first layer.
		ShadowGradientDrawable border = shadowOf((GradientDrawable) ((RippleDrawable) confirmation.getBackground()).getDrawable(0));
		assertEquals(3, border.getStrokeWidth());
		assertEquals(Color.parseColor("#D32F2F"), border.getStrokeColor());
		// No case reached the service, so no account was made.
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
	}
	
	@Test
	public void signUpFailuresGiveMappedMessages() throws Exception {
		existingAccount(EMAIL, "secret12", false);
		RegisterActivity a = start();
		click(a, R.id.textview9);
		click(a, R.id.radiobutton1);
		signUp(a, "Hana", "hana.example.com", "secret12", "secret12");
		assertEquals("تکایە ئیمەیلەکە بەتەواوی بنوسە !", toast());
		// "12345" passes the screen's sign-up checks, which refuse "1234", but the stub's
		// six-character rule refuses it, which gives the weak-password toast.
		signUp(a, "Hana", "new@example.com", "12345", "12345");
		assertEquals("نابێت وشەی نهێنیت لە 6 پیت کەمتر بێت", toast());
		// EMAIL already belongs to existingAccount's user, so the stub reports the address as in
		// use.
		signUp(a, "Hana", EMAIL, "secret12", "secret12");
		assertEquals("ئەم ئیمەیلە پێشتر لە ئەکاونتی تردا بەکارهاتووە", toast());
	}
	
	@Test
	public void resetChecksRunInOrder() throws Exception {
		RegisterActivity a = start();
		// Three blanks count as empty; 6 and 81 characters each fail their own length check.
		requestReset(a, "   ");
		assertEquals("تکایە ئیمەیلەکەت  پڕبکەوە !", toast());
		requestReset(a, "a@b.co");
		assertEquals("نابێت لە 10 پیت کەمتر بێت !", toast());
		requestReset(a, "x".repeat(75) + "@b.com");
		assertEquals("نابێت لە 80 پیت زیاتر بێت !", toast());
	}
}
