/*
 * Runs the login and signup screen. Each form is checked field by field, then passed to Firebase
 * Authentication, whose completion listeners map known error messages to local toast text or move
 * on to HomeActivity. onCreate binds views and listeners in initialize. Once storage read
 * permission is held, or its request returns, initializeLogic either leaves for BlockedActivity
 * when a marker file exists or runs the redirect checks in _onCreate and the styling in _Uidesign.
 * Signup stores a profile under the user's uid in the member node and sends a verification email,
 * and a password sign-in reaches HomeActivity only for a verified address. Two preference files
 * record the first-run sheet and the choice to skip registering.
 */
package com.valvator;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds both the login form (loginLayout) and the signup form (signupLayout) in one layout.
 * textview9 and textview10 switch between them by toggling visibility, so both forms keep their
 * typed text while hidden.
 */
public class RegisterActivity extends AppCompatActivity {
	
	/**
	 * Profile fields for a new account. A new map is built on each successful signup and cleared
	 * right after updateChildren is called with it.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private String imgpath = "";
	private String pathfile = "";
	
	/**
	 * Delayed task scheduled on _timer after a successful signup. It is replaced each time, so
	 * only the latest one stays referenced.
	 */
	private TimerTask tm;
	/**
	 * Shared Intent reused for the BlockedActivity launch and the skip-to-home launch. Its target
	 * class is set just before each startActivity.
	 */
	private Intent in = new Intent();
	/**
	 * Created lazily by the first _Upload(true, ...) call and reused after that. It stays null
	 * until then, which is what _Upload(false, ...) and _upload_dismiss check.
	 */
	private ProgressDialog progressDialog;
	/**
	 * ob and ob2 pulse imageview1's X and Y scale. They are configured and started in _Uidesign
	 * and cancelled in onDestroy.
	 */
	private ObjectAnimator ob = new ObjectAnimator();
	private ObjectAnimator ob2 = new ObjectAnimator();
	
	private LinearLayout linear1;
	private LinearLayout linear12;
	private LinearLayout linear2;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private LinearLayout linear15;
	private ImageView imageview1;
	private TextView textview6;
	private TextView textview7;
	private LinearLayout loginLayout;
	private LinearLayout signupLayout;
	private LinearLayout linear10;
	private EditText edittext4;
	private LinearLayout linear9;
	private Button button1;
	private TextView textview9;
	private ImageView imageview2;
	private EditText edittext2;
	private LinearLayout linear20;
	private EditText name_;
	private EditText email_;
	private LinearLayout linear17;
	private EditText edittext5;
	private Button button2;
	private TextView textview10;
	private LinearLayout linear22;
	/**
	 * Holds the chosen avatar address as its text. That text is the only avatar state: signup
	 * validation requires it to be non-empty, and the create-user listener saves it as p_img.
	 */
	private TextView dowloadlink;
	private LinearLayout linear21;
	private LinearLayout linear23;
	private ImageView imageview5;
	private RadioButton radiobutton1;
	private ImageView imageview7;
	private RadioButton radiobutton2;
	private ImageView imageview3;
	private EditText pass_;
	private TextView textview2;
	private LinearLayout linear11;
	private TextView textview3;
	
	/**
	 * Set in initialize before any click can reach it. Every auth call and listener in this
	 * activity goes through this one instance or through FirebaseAuth.getInstance().
	 */
	private FirebaseAuth auth;
	/**
	 * The click handlers pass this field and _auth_sign_in_listener, yet both are assigned near
	 * the end of initialize. That works because a handler reads the field only when tapped, by
	 * which time initialize has finished.
	 */
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private OnCompleteListener<Void> auth_updateEmailListener;
	private OnCompleteListener<Void> auth_updatePasswordListener;
	private OnCompleteListener<Void> auth_emailVerificationSentListener;
	private OnCompleteListener<Void> auth_deleteUserListener;
	private OnCompleteListener<AuthResult> auth_phoneAuthListener;
	private OnCompleteListener<Void> auth_updateProfileListener;
	private OnCompleteListener<AuthResult> auth_googleSignInListener;
	/**
	 * One builder shared by every reset-password prompt. Each tap sets the title, a fresh view and
	 * both buttons again before create().
	 */
	private AlertDialog.Builder d;
	/**
	 * Preference file whose "sho" key marks that the first-run bottom sheet in onStart has already
	 * been shown.
	 */
	private SharedPreferences sh;
	/**
	 * Preference file whose "noLogin" key, once set to "A", sends later launches straight to
	 * HomeActivity through _onCreate.
	 */
	private SharedPreferences noRegister;
	
	/**
	 * Order matters here. initialize must bind the views and listeners before initializeLogic
	 * touches them. initializeLogic runs here only when read permission is already held; otherwise
	 * it waits for onRequestPermissionsResult.
	 */
	@Override	
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.register);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Request code 1000 ties this request to the case handled in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
			 ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	/**
	 * Resumes setup when request 1000 returns. _grantResults is not read, so initializeLogic runs
	 * whether or not access was granted.
	 */
	@Override
	public void onRequestPermissionsResult(int _requestCode, @NonNull String[] _permissions, @NonNull int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds every view, opens the two preference files and registers the click, database and auth
	 * listeners. No redirect happens here; the checks that can leave this screen run later, in
	 * initializeLogic and _onCreate.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear12 = findViewById(R.id.linear12);
		linear2 = findViewById(R.id.linear2);
		linear13 = findViewById(R.id.linear13);
		linear14 = findViewById(R.id.linear14);
		linear15 = findViewById(R.id.linear15);
		imageview1 = findViewById(R.id.imageview1);
		textview6 = findViewById(R.id.textview6);
		textview7 = findViewById(R.id.textview7);
		loginLayout = findViewById(R.id.loginLayout);
		signupLayout = findViewById(R.id.signupLayout);
		linear10 = findViewById(R.id.linear10);
		edittext4 = findViewById(R.id.edittext4);
		linear9 = findViewById(R.id.linear9);
		button1 = findViewById(R.id.button1);
		textview9 = findViewById(R.id.textview9);
		imageview2 = findViewById(R.id.imageview2);
		edittext2 = findViewById(R.id.edittext2);
		linear20 = findViewById(R.id.linear20);
		name_ = findViewById(R.id.name_);
		email_ = findViewById(R.id.email_);
		linear17 = findViewById(R.id.linear17);
		edittext5 = findViewById(R.id.edittext5);
		button2 = findViewById(R.id.button2);
		textview10 = findViewById(R.id.textview10);
		linear22 = findViewById(R.id.linear22);
		dowloadlink = findViewById(R.id.dowloadlink);
		linear21 = findViewById(R.id.linear21);
		linear23 = findViewById(R.id.linear23);
		imageview5 = findViewById(R.id.imageview5);
		radiobutton1 = findViewById(R.id.radiobutton1);
		imageview7 = findViewById(R.id.imageview7);
		radiobutton2 = findViewById(R.id.radiobutton2);
		imageview3 = findViewById(R.id.imageview3);
		pass_ = findViewById(R.id.pass_);
		textview2 = findViewById(R.id.textview2);
		linear11 = findViewById(R.id.linear11);
		textview3 = findViewById(R.id.textview3);
		auth = FirebaseAuth.getInstance();
		d = new AlertDialog.Builder(this);
		sh = getSharedPreferences("sh", Activity.MODE_PRIVATE);
		noRegister = getSharedPreferences("noRegister", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext4.getText().toString().trim().equals("")) {
					_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە ئیمەیلەکەت پڕبکەوە !");
				}
				else {
					if (edittext4.getText().toString().trim().length() < 10) {
						_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 10 پیت کەمتر بێت !");
					}
					else {
						if (edittext4.getText().toString().trim().length() > 80) {
							_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 80 پیت زیاتر بێت !");
						}
						else {
							if (edittext2.getText().toString().trim().equals("")) {
								_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە وشەینهێنی  پڕبکەوە !");
							}
							else {
								if (edittext2.getText().toString().trim().length() < 6) {
									_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 6 پیت کەمتر بێت !");
								}
								else {
									// Passing the activity scopes the listener to it. If the
									// activity stops before the task completes, the listener is
									// removed and no toast or navigation follows.
									auth.signInWithEmailAndPassword(edittext4.getText().toString().trim(), edittext2.getText().toString().trim()).addOnCompleteListener(RegisterActivity.this, _auth_sign_in_listener);
								}
							}
						}
					}
				}
			}
		});
		
		// Shows the signup form and hides textview6 and textview7, which appear only with the
		// login form. textview10 reverses all four changes.
		textview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				loginLayout.setVisibility(View.GONE);
				signupLayout.setVisibility(View.VISIBLE);
				textview6.setVisibility(View.GONE);
				textview7.setVisibility(View.GONE);
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// passwordShown is true while the password is shown as plain text. Each tap flips it
				// and swaps the icon, the tint order and the transformation. passwordShown starts
				// false, so the first tap reveals the password.
				if (passwordShown) {
					passwordShown = false;
					imageview2.setImageResource(R.drawable.pido_1);
					_ICC(imageview2, "#9E9E9E", "#696BE6");
					edittext2.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				else {
					passwordShown = true;
					imageview2.setImageResource(R.drawable.pido_2);
					_ICC(imageview2, "#696BE6", "#9E9E9E");
					edittext2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});
		
		edittext5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Signup checks run top to bottom and stop at the first failing one. They require an
		// avatar address in dowloadlink (set only by picking a radio button), a name of 1–25
		// characters, an email of 10–80, then a password and its repeat of at least 5 characters
		// each. Last, the two trimmed passwords must be equal.
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (dowloadlink.getText().toString().trim().equals("")) {
					_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە وێنەی پڕۆفایل دابنێ !");
				}
				else {
					if (name_.getText().toString().trim().equals("")) {
						_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە ناوت بنوسە !");
					}
					else {
						if (name_.getText().toString().trim().length() > 25) {
							_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 25 پیت زیاتر بێت !");
						}
						else {
							if (email_.getText().toString().trim().equals("")) {
								_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە ئیمەیلەکەت  پڕبکەوە !");
							}
							else {
								if (email_.getText().toString().trim().length() < 10) {
									_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 10 پیت کەمتر بێت !");
								}
								else {
									if (email_.getText().toString().trim().length() > 80) {
										_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 80 پیت زیاتر بێت !");
									}
									else {
										if (pass_.getText().toString().trim().equals("")) {
											_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە وشەینهێنی  پڕبکەوە !");
										}
										else {
											if (pass_.getText().toString().trim().length() < 5) {
												_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 6 پیت کەمتر بێت !");
											}
											else {
												if (edittext5.getText().toString().trim().equals("")) {
													_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە دوبارە وشەینهێنی  پڕبکەوە !");
												}
												else {
													if (edittext5.getText().toString().trim().length() < 5) {
														_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 6 پیت کەمتر بێت !");
													}
													else {
														// Both entries are trimmed before comparing, so
														// "abc123 " and "abc123" match. The account is then
														// created with the trimmed repeat, which at this
														// point equals the trimmed password.
														if (edittext5.getText().toString().trim().equals(pass_.getText().toString().trim())) {
															auth.createUserWithEmailAndPassword(email_.getText().toString().trim(), edittext5.getText().toString().trim()).addOnCompleteListener(RegisterActivity.this, _auth_create_user_listener);
															// Restores the repeat field's thin grey border,
															// undoing the red stroke left by an earlier
															// mismatch.
															_rippleRoundStroke(edittext5, "#f5f5f5", "#f5f5f5", 10, 1, "#eeeeee");
														}
														else {
															_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە وشەی نهێنیەکەت بە ڕاستی بنوسەوە !");
															// A 3-pixel red stroke marks the repeat field until
															// a later matching submit restores the grey one.
															_rippleRoundStroke(edittext5, "#f5f5f5", "#f5f5f5", 10, 3, "#D32F2F");
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		});
		
		textview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				loginLayout.setVisibility(View.VISIBLE);
				signupLayout.setVisibility(View.GONE);
				textview6.setVisibility(View.VISIBLE);
				textview7.setVisibility(View.VISIBLE);
			}
		});
		
		// Checking this button stores a fixed avatar image address in dowloadlink. The setChecked
		// calls keep the two buttons exclusive by hand. Setting a button to the state it already
		// has fires no listener, so the calls between the two listeners settle instead of looping.
		radiobutton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					dowloadlink.setText("https://1.bp.blogspot.com/-PIPfD8wW70A/YDVT7wwTkzI/AAAAAAAAAns/MM2GCd1DS4EwBOz_Ca9o9hgG5qqP7k23wCNcBGAsYHQ/s512/iconfinder_malecostume_403022.png");
					radiobutton1.setChecked(true);
					radiobutton2.setChecked(false);
				}
				else {
					radiobutton1.setChecked(false);
					radiobutton2.setChecked(true);
				}
			}
		});
		
		// Mirror of radiobutton1's listener with the second fixed address. Traced through both
		// listeners, any change ends with one button checked and dowloadlink holding that button's
		// address.
		radiobutton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					dowloadlink.setText("https://1.bp.blogspot.com/-Jtg576DIo7c/YDVUSDy-i5I/AAAAAAAAAn0/x_K3i18GAw8C34fwKk3GQ6XveokNZlLOgCNcBGAsYHQ/s512/iconfinder_female1_403023.png");
					radiobutton2.setChecked(true);
					radiobutton1.setChecked(false);
				}
				else {
					radiobutton2.setChecked(false);
					radiobutton1.setChecked(true);
				}
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// signupPasswordsShown drives both signup password fields together, so they are
				// always masked or shown as a pair.
				if (signupPasswordsShown) {
					signupPasswordsShown = false;
					imageview3.setImageResource(R.drawable.pido_1);
					_ICC(imageview3, "#9E9E9E", "#696BE6");
					pass_.setTransformationMethod(PasswordTransformationMethod.getInstance());
					edittext5.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				else {
					signupPasswordsShown = true;
					imageview3.setImageResource(R.drawable.pido_2);
					_ICC(imageview3, "#696BE6", "#9E9E9E");
					pass_.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					edittext5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});
		
		// Opens a bottom sheet from R.layout.forget, whose button then opens an AlertDialog with
		// one email field. The sheet's local views shadow the activity fields textview2, button2
		// and imageview1, so everything in this handler styles the sheet, not the main form.
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				BottomSheetDialog dialog=new BottomSheetDialog(RegisterActivity.this);
				View bsd =getLayoutInflater().inflate(R.layout.forget, null);
				dialog.setContentView(bsd);
				dialog.getWindow().findViewById(R.id.design_bottom_sheet);
				// Clearing the sheet container's background lets the rounded white card set on
				// linear5 show its corners.
				dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				
				
				LinearLayout linear5 = bsd.findViewById(R.id.linear5);
				TextView textview1 = bsd.findViewById(R.id.textview1);
				TextView textview2 = bsd.findViewById(R.id.textview2);
				Button button2 = bsd.findViewById(R.id.button2);
				ImageView imageview1 = bsd.findViewById(R.id.imageview1);
				
				
				_SX_CornerRadius_card(linear5, "#ffffff", 15);
				_rippleRoundStroke(button2, "#615CB7", "#f5f5f5", 15, 0, "#ffffff");
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
				textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
				button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
				dialog.show();
				
				
				button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						d.setTitle("گۆڕینی وشەی نهێنی");
						// A new field and TextInputLayout are built on every tap because a view
						// can have only one parent. Reusing one across taps of the shared builder
						// would make the second show fail when the view is added again.
						final EditText resetEmailInput = new EditText(RegisterActivity.this);
						resetEmailInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						final TextInputLayout til = new TextInputLayout(RegisterActivity.this);
						til.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						til.setPadding(25, 0, 25, 0);
						til.addView(resetEmailInput);
						d.setView(til);
						d.setPositiveButton("ناردن", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								// The entry must be 10–80 characters after trimming, the same
								// bounds as the login email. The reset request is sent with the
								// trimmed text.
								resetEmail = resetEmailInput.getText().toString();
								if (resetEmail.trim().equals("")) {
									_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە ئیمەیلەکەت  پڕبکەوە !");
								}
								else {
									if (resetEmail.trim().length() < 10) {
										_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 10 پیت کەمتر بێت !");
									}
									else {
										if (resetEmail.trim().length() > 80) {
											_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت لە 80 پیت زیاتر بێت !");
										}
										else {
											// The outcome is reported by
											// _auth_reset_password_listener. Unlike the login and
											// signup listeners, this one is not scoped to the
											// activity.
											auth.sendPasswordResetEmail(resetEmail.trim()).addOnCompleteListener(_auth_reset_password_listener);
										}
									}
								}
							}
						});
						// The button needs no code, because an AlertDialog closes itself after any
						// of its buttons is clicked.
						d.setNegativeButton("گەڕانەوە", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
						d.create().show();
					}
				});
			}
		});
		
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			
				
				// Saving "noLogin" = "A" makes _onCreate skip this screen on later launches.
				// commit() writes synchronously before the activity finishes.
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.setClass(getApplicationContext(), HomeActivity.class);
				noRegister.edit().putString("noLogin", "A").commit();
				startActivity(in);
				finish();
			}
		});
		
		// Registered on the member node right after this block. onDestroy removes it by this same
		// reference, so the field must keep the instance that was added.
		_member_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				
			}
		};
		member.addChildEventListener(_member_child_listener);
		
		// On success, writes the profile under member/<uid> and copies the signup email and
		// password into the login fields. 500 ms later it shows the login form and requests a
		// verification email. On failure, four exact English Firebase messages map to local toast
		// text, and any other message is shown as received.
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				// A missing exception gives an empty message, which matches none of the cases
				// below and would be shown as an empty toast.
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				if (_success) {
					map = new HashMap<>();
					map.put("name", name_.getText().toString().trim());
					map.put("email", email_.getText().toString().trim());
					map.put("Verification", "false");
					map.put("banned", "false");
					// getCurrentUser is the account just created, because a successful
					// createUserWithEmailAndPassword also signs that account in.
					map.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
					map.put("p_img", dowloadlink.getText().toString().trim());
					// updateChildren merges these keys into member/<uid> and leaves any other
					// children of that node as they are. Verification and banned are stored as the
					// strings "false", not booleans.
					member.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(map);
					map.clear();
					// Prefilling the login fields lets the user sign in after verifying without
					// retyping.
					edittext4.setText(email_.getText().toString());
					edittext2.setText(pass_.getText().toString());
					// The task runs on _timer's background thread, so the toast, visibility
					// changes and verification request are posted back to the UI thread.
					tm = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_Custom1(10, "#282835", 0, "#282835", "#ffffff", "ئەکاونتەکەت دروستبوو");
									signupLayout.setVisibility(View.GONE);
									loginLayout.setVisibility(View.VISIBLE);
									auth.getCurrentUser().sendEmailVerification()
									.addOnCompleteListener(new OnCompleteListener<Void>() {
										@Override
										public void onComplete(Task<Void> task) {
											if (task.isSuccessful()) {
												// _customDialog's only button calls finishAffinity,
												// so acknowledging this sheet finishes this activity
												// and those beneath it with the same affinity.
												_customDialog("دڵنیاکردنەوەی ئەکاونت ", "بەڕێز نامەیەک لەڕێگەی ئیمەیلەکەتەوە بۆت هات تکایە ئیمەیلەکەت بکەوە نامەکە بکەوە بۆ ئەوەی بتوانی ئەکاونت دروست بکەی پاش ڤێریفای کردن دەتوانی ئیمەیل و پاسۆردەکەت لێبدەیت بچیته ژوورەوە.", "باشە");
											}
											else {
												_Custom1(10, "#282835", 0, "#282835", "#ffffff", "کێشە هەیە !");
											}
										}
									});
								}
							});
						}
					};
					// Delay in milliseconds before the toast, the form switch and the verification
					// request.
					_timer.schedule(tm, 500);
				}
				else {
					if (_errorMessage.equals("The email address is badly formatted.")) {
						_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە ئیمەیلەکە بەتەواوی بنوسە !");
					}
					else {
						if (_errorMessage.equals("The given sign-in provider is disabled for this Firebase project. Enable it in the Firebase console, under the sign-in method tab of the Auth section.")) {
							_Custom1(10, "#282835", 0, "#282835", "#ffffff", "چوونەژوورەوە لەلایەن دەستەی بەڕێوبەرەوە ڕاگیراوە تکایە چاوڕوانکە تا ئەوکاتەی چاسەرەر دەکرێت");
						}
						else {
							if (_errorMessage.equals("The given password is invalid. [ Password should be at least 6 characters ]")) {
								_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نابێت وشەی نهێنیت لە 6 پیت کەمتر بێت");
							}
							else {
								if (_errorMessage.equals("The email address is already in use by another account.")) {
									_Custom1(10, "#282835", 0, "#282835", "#ffffff", "ئەم ئیمەیلە پێشتر لە ئەکاونتی تردا بەکارهاتووە");
								}
								else {
									_Custom1(10, "#282835", 0, "#282835", "#ffffff", _errorMessage);
								}
							}
						}
					}
				}
			}
		};
		
		// A successful sign-in opens HomeActivity only for a verified email. Otherwise the user
		// stays signed in and gets the verification sheet that cannot be dismissed. Failures use
		// the same message table as signup, plus two sign-in entries for an unknown account and a
		// wrong password.
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				if (_success) {
					if (FirebaseAuth.getInstance().getCurrentUser().isEmailVerified()) {
					
						startActivity(new Intent(RegisterActivity.this, HomeActivity.class));
						// Animatoo animation
						Animatoo.animateShrink(RegisterActivity.this);
						// finish keeps this activity out of the back stack once HomeActivity is
						// open.
						finish();
					}
					else {
						
						_customDialog("دڵنیاکردنەوەی ئەکاونت ", "بەڕێز نامەیەک لەڕێگەی ئیمەیلەکەتەوە بۆت هات تکایە ئیمەیلەکەت بکەوە نامەکە بکەوە بۆ ئەوەی بتوانی ئەکاونت دروست بکەی پاش ڤێریفای کردن دەتوانی ئیمەیل و پاسۆردەکەت لێبدەیت بچیته ژوورەوە.", "باشە");
					}
				}
				else {
					if (_errorMessage.equals("The email address is badly formatted.")) {
						_Custom1(10, "#282835", 0, "#282835", "#ffffff", "تکایە ئیمەیلەکە بەتەواوی بنوسە !");
					}
					else {
						if (_errorMessage.equals("The given sign-in provider is disabled for this Firebase project. Enable it in the Firebase console, under the sign-in method tab of the Auth section.")) {
							_Custom1(10, "#282835", 0, "#282835", "#ffffff", "چوونەژوورەوە لەلایەن دەستەی بەڕێوبەرەوە ڕاگیراوە تکایە چاوڕوانکە تا ئەوکاتەی چاسەرەر دەکرێت");
						}
						else {
							if (_errorMessage.equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
								_Custom1(10, "#282835", 0, "#282835", "#ffffff", "هیچ ئەکاونتێک بەم ئیمەیلە دروست نەکراوە");
							}
							else {
								if (_errorMessage.equals("The password is invalid or the user does not have a password.")) {
									_Custom1(10, "#282835", 0, "#282835", "#ffffff", "وشی نهێنی هەڵەیە دوبارە هەوڵبدەوە !");
								}
								else {
									_Custom1(10, "#282835", 0, "#282835", "#ffffff", _errorMessage);
								}
							}
						}
					}
				}
			}
		};
		
		auth_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				
			}
		};
		
		auth_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				
			}
		};
		
		auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				
			}
		};
		
		auth_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				
			}
		};
		
		auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				
			}
		};
		
		auth_updateProfileListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				
			}
		};
		
		auth_googleSignInListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				
			}
		};
		
		// Shows one toast for either outcome. The task's exception text is not displayed.
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			
			@Override
			public void onComplete(Task<Void> task) {
				if (task.isSuccessful()) {
					_Custom1(10, "#282835", 0, "#282835", "#ffffff", "نێردرا");
				}
				else {
					_Custom1(10, "#282835", 0, "#282835", "#ffffff", "کێشە هەیه !");
				}
			}
		};
	}
	
	/**
	 * If a marker file with a fixed hidden name exists in external storage, this opens
	 * BlockedActivity and finishes; the file check is the reason read access is requested first.
	 * Otherwise it runs _onCreate and then _Uidesign. A redirect inside _onCreate returns only
	 * from _onCreate, so _Uidesign still runs on an activity that is already finishing.
	 */
	private void initializeLogic() {
		if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/.910384616103983692020383616382029326190383626120302817372093762.nomedia"))) {
			in.setClass(getApplicationContext(), BlockedActivity.class);
			startActivity(in);			finish();
		}		else {
			_onCreate();
			_Uidesign();
		}
	}
	
	@Override
	protected void onActivityResult(final int _requestCode, final int _resultCode, final Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
	}
	
	/**
	 * Shows the first-run sheet. The "sho" key is committed synchronously before the sheet
	 * appears, so it shows only once while the file keeps that key, even if the user leaves
	 * without tapping. onStart runs on every return to the foreground; later calls just read the
	 * key. This sheet's button only dismisses it, unlike the one built by _customDialog.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (sh.getString("sho", "").equals("")) {
			sh.edit().putString("sho", "A").commit();
			BottomSheetDialog dialog=new BottomSheetDialog(RegisterActivity.this);
			View bsd =getLayoutInflater().inflate(R.layout.login, null);
			dialog.setContentView(bsd);
			dialog.getWindow().findViewById(R.id.design_bottom_sheet);
			dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
			
			
			LinearLayout linear5 = bsd.findViewById(R.id.linear5);
			TextView textview1 = bsd.findViewById(R.id.textview1);
			TextView textview2 = bsd.findViewById(R.id.textview2);
			Button button2 = bsd.findViewById(R.id.button2);
			ImageView imageview1 = bsd.findViewById(R.id.imageview1);
			
			
			_SX_CornerRadius_card(linear5, "#ffffff", 15);
			_rippleRoundStroke(button2, "#615CB7", "#f5f5f5", 15, 0, "#ffffff");
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
			button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
			dialog.show();
			
			
			button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					
					dialog.dismiss();
				}
			});
		}
		
	}
	
	/**
	 * Removes the database listener and cancels both pulse animators. The animators are created
	 * when the fields are initialized, so cancel also works when _Uidesign never started them.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		member.removeEventListener(_member_child_listener);
		ob.cancel();
		ob2.cancel();
		finish();
	}
	
	/**
	 * Back finishes this activity directly instead of using the default handling.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	/**
	 * A Timer runs all its tasks on one background thread, one after another. The signup delay and
	 * _FadForyou share this thread.
	 */
	private Timer _timer = new Timer();
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	private String fontName = "";
	private String typeace = "";
	/**
	 * passwordShown and signupPasswordsShown start false, which means the passwords start masked.
	 */
	private boolean passwordShown = false;
	private boolean signupPasswordsShown = false;
	private String ch_pass = "";
	private String resetEmail = "";
	/**
	 * Field initializers run in text order, so _firebase, declared above, is already set when this
	 * getReference call runs. Each profile under this node is keyed by the account's auth uid.
	 */
	private DatabaseReference member = _firebase.getReference("username_data_andamakan");
	private ChildEventListener _member_child_listener;
	private HashMap<String, Object> usermap = new HashMap<>();
	private boolean emailVerified = false;
	private String image = "";
	private String id_2 = "";
	private TimerTask t;
	
	
	/**
	 * Animates one float property of _view to _num over _dur milliseconds. With a single target
	 * value, the start value is read from the view when the animation starts. Both doubles are
	 * cast, so fractions are dropped; a duration of 150.9 becomes 150 ms.
	 */
	public void _Animator (final View _view, final String _property, final double _num, final double _dur) {
		ObjectAnimator obj = new ObjectAnimator();
		obj.setTarget(_view);
		obj.setPropertyName(_property);
		obj.setFloatValues((float)_num);
		obj.setDuration((int)_dur);
		obj.start();
	}
	
	
	/**
	 * Collapses the view to zero scale at once, using a 0 ms duration. After _startfadduration ms
	 * it grows the view back to full size over _Durationofscale ms. The delayed part runs on
	 * _timer and is posted to the UI thread, where views must be changed. Each call replaces t.
	 */
	public void _FadForyou (final View _view, final double _Durationofscale, final double _startfadduration) {
		_Animator(_view, "scaleX", 0, 0);
		_Animator(_view, "scaleY", 0, 0);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_Animator(_view, "scaleX", 1, _Durationofscale);
						_Animator(_view, "scaleY", 1, _Durationofscale);
					}
				});
			}
		};
		_timer.schedule(t, (int)(_startfadduration));
	}
	
	
	/**
	 * Any '#' is stripped from each colour and one added back, so both "FF0000" and "#FF0000"
	 * parse to the same colour.
	 */
	public void _NavStatusBarColor (final String _color1, final String _color2) {
		// Above LOLLIPOP (API 21) means API 22 and up. Bar colours take effect only when the window
		// draws the system bar backgrounds and the status bar is not translucent, hence the flag
		// changes first.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
			
			Window window = getWindow();
			
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			
			// finally change the color
			window.setStatusBarColor(Color.parseColor("#" + _color1.replace("#", "")));
			window.setNavigationBarColor(Color.parseColor("#" + _color2.replace("#", "")));
			
		}
	}
	
	
	/**
	 * Builds a rounded rectangle filled with _focus, with a _stroke-pixel border in _strokeColor,
	 * and wraps it in a RippleDrawable that shows _pressed on touch. Only the stroke colour gets
	 * the '#' handling, so _focus and _pressed must already include it. With no mask, the ripple
	 * is clipped to the rounded content.
	 */
	public void _rippleRoundStroke (final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float) _round);
		GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Both branches build the same rounded, stroked background and set elevation on API 21 and up.
	 * The ripple branch wraps it in a grey RippleDrawable and makes the view clickable so touches
	 * reach the ripple. With _animtouch, a press shrinks the view to 90% and a release restores
	 * 100%, each over _animdur ms.
	 */
	public void _GradientDrawable (final View _view, final double _rad, final double _stroke, final double _shadow, final String _focus, final String _strokeColor, final boolean _ripple, final boolean _animtouch, final double _animdur) {
		if (_ripple){
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_focus));
			gd.setCornerRadius((int) _rad);
			gd.setStroke((int) _stroke, Color.parseColor(_strokeColor));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int) _shadow);
			}
			android.content.res.ColorStateList sl = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable rd = new android.graphics.drawable.RippleDrawable(sl, gd, null);
			_view.setClickable(true);
			_view.setBackground(rd);
			
		}
		else{
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_focus));
			gd.setCornerRadius((int) _rad);
			gd.setStroke((int) _stroke, Color.parseColor(_strokeColor));
			_view.setBackground(gd);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int) _shadow);
			}
		}
		if (_animtouch){
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()) {
						
						case MotionEvent.ACTION_DOWN : {
							ObjectAnimator X = new ObjectAnimator();
							X.setTarget(_view);
							X.setPropertyName("scaleX");
							X.setFloatValues(0.9f);
							X.setDuration((int)(_animdur));
							X.start();
							ObjectAnimator Y = new ObjectAnimator();
							Y.setTarget(_view);
							Y.setPropertyName("scaleY");
							Y.setFloatValues(0.9f);
							Y.setDuration((int)(_animdur));
							Y.start();
							
							
							break;
							
						}
						case MotionEvent.ACTION_UP : {
							ObjectAnimator X = new ObjectAnimator();
							X.setTarget(_view);
							X.setPropertyName("scaleX");
							X.setFloatValues(1f);
							X.setDuration((int)(_animdur));
							X.start();
							ObjectAnimator Y = new ObjectAnimator();
							Y.setTarget(_view);
							Y.setPropertyName("scaleY");
							Y.setFloatValues(1f);
							Y.setDuration((int)(_animdur));
							Y.start();
							
							
							break;
							
						}
						default:
						break;
					}
					// Returning false leaves the event unconsumed, so the view's own click
					// handling and ripple still run after the scale animation starts.
					return false;
				}
			});
		}
	}
	
	
	/**
	 * Builds an asset path from a bare name, so "rabar_021" becomes "fonts/rabar_021.ttf". It then
	 * applies that font to the text views under the window's decor view.
	 */
	public void _changeActivityFont(String fontname) {
		fontName = "fonts/".concat(fontname.concat(".ttf"));
		overrideFonts(RegisterActivity.this,this.getWindow().getDecorView());
	}
	/**
	 * Walks the view tree depth first, recursing into each ViewGroup and setting the typeface on
	 * text views. EditText and Button are TextView subclasses, so the first text branch handles
	 * them too. A font that fails to load throws at the root call, before any recursion, so one
	 * toast appears and no view changes.
	 */
	private void overrideFonts(final Context context, final View v) {
		try {
			Typeface typeface = Typeface.createFromAsset(this.getAssets(), fontName);
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView ) {
				((TextView) v).setTypeface(typeface);
			}else if(v instanceof EditText ) {
				((EditText) v).setTypeface(typeface);
			}else if(v instanceof Button ) {
				((Button) v).setTypeface(typeface);
			}
		} catch (Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "Error Loading Font");
		}
	}
	
	
	/**
	 * Tints the image _pri while not pressed and _sec while pressed. The two states exclude each
	 * other, so every touch state maps to exactly one colour.
	 */
	public void _ICC (final ImageView _image, final String _pri, final String _sec) {
		ColorStateList csl2 = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_pressed},new int[]{android.R.attr.state_pressed}},new int[]{Color.parseColor(_pri), Color.parseColor(_sec)});
		_image.setImageTintList(csl2);
	}
	
	
	/**
	 * Replaces the background with a ripple in _color that has no content or mask. The view looks
	 * transparent until touched, and the ripple is not clipped to its bounds.
	 */
	public void _RippleEffects (final String _color, final View _mview) {
		android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList( new int[][] {new int[] {} }, new int[] {Color.parseColor(_color)});
		android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(colorStateList, null, null);
		_mview.setBackground(rippleDrawable);
	}
	
	
	/**
	 * Sets the system UI visibility to the light-status-bar flag alone, replacing any other flags,
	 * which gives dark status icons from API 23.
	 */
	public void _DARK_ICONS () {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	
	
	/**
	 * Redirect checks in priority order: first the noLogin skip flag, then a signed-in user with a
	 * verified email. An unverified signed-in user stays on the login form, as does a signed-out
	 * one. The return after the first redirect stops a second startActivity when both conditions
	 * hold.
	 */
	public void _onCreate() {
		signupLayout.setVisibility(View.GONE);
		loginLayout.setVisibility(View.VISIBLE);
		if (noRegister.getString("noLogin", "").equals("A")) {
			
			startActivity(new Intent(RegisterActivity.this, HomeActivity.class));
			// Animatoo animation
			Animatoo.animateShrink(RegisterActivity.this);
			finish();
			return;
		}
		if (FirebaseAuth.getInstance().getCurrentUser() != null) {
			if (FirebaseAuth.getInstance().getCurrentUser().isEmailVerified()) {
			
				startActivity(new Intent(RegisterActivity.this, HomeActivity.class));
				// Animatoo animation
				Animatoo.animateShrink(RegisterActivity.this);
				finish();
			}
		}
	}
	
	/**
	 * Applies the shared font, rounded backgrounds and ripples to both forms, and starts
	 * imageview1's pulse. The radii array sets x/y pairs for top-left, top-right, bottom-right and
	 * bottom-left, so linear2 gets 100 px top corners and square bottom corners.
	 */
	public void _Uidesign() {
		_RippleEffects("#BDBDBD", imageview5);
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
		g.setColor(Color.parseColor("#FFFFFF"));
		float[] radii = {100, 100, 100, 100, 0, 0, 0, 0};
		g.setCornerRadii(radii);
		linear2.setBackground(g);
		ob.setTarget(imageview1);
		ob.setPropertyName("scaleX");
		// The scale moves between 1 and 0.9 over 800 ms. Repeat mode REVERSE turns each cycle back,
		// so the image pulses in and out. 99999 repeats × 800 ms is about 80,000 s, roughly 22 hours.
		ob.setFloatValues(1f,.9f);
		ob.setDuration(800);
		ob.setRepeatMode(ValueAnimator.REVERSE);
		ob.setRepeatCount(99999);
		ob.start();
		ob2.setTarget(imageview1);
		ob2.setPropertyName("scaleY");
		ob2.setFloatValues(1f,.9f);
		ob2.setDuration(800);
		ob2.setRepeatMode(ValueAnimator.REVERSE);
		ob2.setRepeatCount(99999);
		ob2.start();
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		edittext4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		edittext2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		email_.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		name_.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		pass_.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		edittext5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		radiobutton1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		radiobutton2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		_rippleRoundStroke(edittext2, "#f5f5f5", "#f5f5f5", 10, 1, "#eeeeee");
		_RippleEffects("#bdbdbd",imageview2);
		_RippleEffects("#bdbdbd",imageview3);
		_rippleRoundStroke(button1, "#615CB7", "#f5f5f5", 15, 0, "#ffffff");
		_rippleRoundStroke(button2, "#615CB7", "#f5f5f5", 15, 0, "#ffffff");
		_rippleRoundStroke(textview2, "#ffffff", "#e57373", 15, 0, "#ffffff");
		_rippleRoundStroke(textview9, "#ffffff", "#696BE6", 15, 3, "#615CB7");
		_rippleRoundStroke(textview10, "#ffffff", "#696BE6", 15, 3, "#615CB7");
		_rippleRoundStroke(edittext4, "#f5f5f5", "#f5f5f5", 10, 1, "#eeeeee");
		_rippleRoundStroke(email_, "#f5f5f5", "#f5f5f5", 10, 1, "#eeeeee");
		_rippleRoundStroke(pass_, "#f5f5f5", "#f5f5f5", 10, 1, "#eeeeee");
		_rippleRoundStroke(name_, "#f5f5f5", "#f5f5f5", 10, 1, "#eeeeee");
		// With 555, 0, 0, 555 and the pair order described at _RadiusGradient4, textview3 gets
		// fully rounded left corners and square right ones.
		_RadiusGradient4(textview3, "#615CB7", "#696BE6", 555, 0, 0, 555, 0, "#696BE6");
	}
	
	
	/**
	 * Hides both scroll bars; the view still scrolls.
	 */
	public void _removeScollBar (final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Solid rounded background with no stroke. The radius is cast to int, so 15.7 becomes 15 px.
	 */
	public void _SX_CornerRadius_card (final View _view, final String _hexColor, final double _Tl) {
		android.graphics.drawable.GradientDrawable S = new android.graphics.drawable.GradientDrawable();
		S.setColor(Color.parseColor(_hexColor));
		S.setCornerRadius((int)_Tl);
		_view.setBackground(S);
	}
	
	
	/**
	 * Shows a short toast at the bottom using the custom R.layout.toast view, with the shared font
	 * and _text_color. Its rounded background is set on linear1 after show(). That still takes
	 * effect, because changing a background makes the view redraw. Every call creates a new Toast,
	 * so repeated failed checks show one toast each.
	 */
	public void _Custom1 (final double _corner_radius, final String _background, final double _stroke_size, final String _stroke_hex_color, final String _text_color, final String _title) {
		LayoutInflater inflater = getLayoutInflater();
		View toastView = inflater.inflate(R.layout.toast, null);
		TextView txt1 = toastView.findViewById(R.id.textview1);
		txt1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		txt1.setTextColor(Color.parseColor(_text_color));
		txt1.setText(_title);
		LinearLayout lin1 = toastView.findViewById(R.id.linear1);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastView);
		toast.show();
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_background));
		GG.setCornerRadius((int) _corner_radius);
		GG.setStroke((int) _stroke_size, Color.parseColor(_stroke_hex_color));
		lin1.setBackground(GG);
	}
	
	
	/**
	 * Draws a top-to-bottom gradient from _color1 to _color2 with a stroke and per-corner radii.
	 * setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
	 * So the third pair, from _Bl, lands on the bottom-right corner, and the fourth, from _Br, on
	 * the bottom-left.
	 */
	public void _RadiusGradient4 (final View _view, final String _color1, final String _color2, final double _Tl, final double _Tr, final double _Bl, final double _Br, final double _Str, final String _Strc) {
		int[] colors = {Color.parseColor(_color1),Color.parseColor(_color2)};
		android.graphics.drawable.GradientDrawable grad = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors);
		grad.setCornerRadii(new float[] { (int)_Tl,(int)_Tl,(int)_Tr,(int)_Tr,(int)_Bl,(int)_Bl,(int)_Br,(int)_Br });
		grad.setStroke((int) _Str, Color.parseColor(_Strc));
		_view.setBackground(grad);
	}
	
	/**
	 * Shows a bottom sheet from R.layout.login with the given title, message and button text.
	 * setCancelable(false) blocks the back key and outside taps, so the button is the only way
	 * out. It calls finishAffinity, which finishes this activity and those beneath it with the
	 * same affinity.
	 */
	public void _customDialog(final String _Title, final String _Speech, final String _Btn_name) {

		BottomSheetDialog dialog=new BottomSheetDialog(RegisterActivity.this);
		View bsd =getLayoutInflater().inflate(R.layout.login, null);
		dialog.setContentView(bsd);
		dialog.getWindow().findViewById(R.id.design_bottom_sheet);
		dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);


		LinearLayout linear5 = bsd.findViewById(R.id.linear5);
		TextView textview1 = bsd.findViewById(R.id.textview1);
		TextView textview2 = bsd.findViewById(R.id.textview2);
		Button button2 = bsd.findViewById(R.id.button2);
		ImageView imageview1 = bsd.findViewById(R.id.imageview1);


		_SX_CornerRadius_card(linear5, "#ffffff", 15);
		_rippleRoundStroke(button2, "#615CB7", "#f5f5f5", 15, 0, "#ffffff");
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);
		button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rabar_021.ttf"), Typeface.NORMAL);

		textview1.setText(_Title);
		textview2.setText(_Speech);
		button2.setText(_Btn_name);

		dialog.setCancelable(false);
		dialog.show();


		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishAffinity();
			}
		});
	}


	/**
	 * Scales the view from 90% back to full size over 200 ms, pivoting at half its width and 70%
	 * of its height. setFillAfter keeps the final full-size frame after the animation ends.
	 */
	public void _clickAnimation(final View _view) {
		ScaleAnimation scale = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		scale.setDuration(200);
		scale.setFillAfter(true);
		_view.startAnimation(scale);
	}
	
	
	/**
	 * With _show true, creates the dialog once, shows it, then swaps in R.layout.upload and styles
	 * it; with false, dismisses it if it exists. requestWindowFeature runs before the first show,
	 * since window features must be requested before content is added. setContentView runs after
	 * show, so it replaces the layout ProgressDialog installs when first created.
	 */
	public void _Upload (final boolean _show, final String _background, final double _radius, final String _strokeColor, final double _stroke, final String _extra) {
		if (_show) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			progressDialog.show();
			progressDialog.setContentView(R.layout.upload);
			// The layout is inflated again on each show, so its background is styled again every
			// time.
			LinearLayout background = progressDialog.findViewById(R.id.background);
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor("#" + _background.replace("#", "")));
			gd.setCornerRadius((int) _radius);
			gd.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
			background.setBackground(gd);
		}
		else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
	
	
	/**
	 * Does nothing until _Upload has created the dialog; after that it dismisses it like
	 * _Upload(false, ...).
	 */
	public void _upload_dismiss () {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	

	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge relative to its window, not the screen.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both ends are inclusive: getRandom(1, 6) calls nextInt(6) for 0–5 and adds 1, giving 1–6.
	 * Equal bounds return _min. _max below _min gives a non-positive bound, which makes nextInt
	 * throw IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * The sparse array can hold positions whose value is false, so only entries with a true value
	 * are copied. They are stored as doubles in ascending position order.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels using the display density, so 10 dp on a density-2.0 screen gives 20
	 * px.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width of the current display metrics in pixels. It follows the current orientation, as does
	 * the height helper below.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
