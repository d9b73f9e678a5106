/*
 * Runs the courier login screen. It binds the courier id field, the password field and the next
 * button, and hands taps to LoginClickListener. Branch repository errors are shown through
 * LoginErrorHandler. performLogin clears the trip cache, loads branches with the flag true, and
 * lets LoginCreateTripObserver react to the result.
 */
package net.galtaro.runnerapp.ui.login;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;

import app.runner.core.BaseActivity;
import app.core.repo.BranchRepository;
import app.core.repo.TripRepository;
import app.login.handlers.LoginClickListener;
import app.login.handlers.LoginCreateTripObserver;
import app.login.handlers.LoginErrorHandler;
import app.login.handlers.LoginViewModel;

import java.util.Objects;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.view.FooterButton;

public class LoginActivity extends BaseActivity {

    public TextInputEditText courierIdInput;
    public TextInputEditText passwordInput;
    public FooterButton nextButton;
    public LoginViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before the layout, and in this class it is only null-checked,
        // never read.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        setContentView(R.layout.activity_login);
        nextButton = findViewById(R.id.fbNext);
        courierIdInput = findViewById(R.id.etCourierId);
        passwordInput = findViewById(R.id.etPassword);
        nextButton.setOnTextClickListener(new LoginClickListener(this));
        Objects.requireNonNull(viewModel);
        // Error observation starts in onCreate, so errors from a later performLogin reach the
        // handler while the activity is alive.
        BranchRepository.getInstance().resetErrors().observe(this, new LoginErrorHandler(this));
    }

    public final void performLogin() {
        Objects.requireNonNull(viewModel);
        // clearCache runs before loadBranches, so the cache is cleared before the observer can
        // react to the branch result.
        TripRepository.getInstance().clearCache();
        Objects.requireNonNull(viewModel);
        LiveData liveData = BranchRepository.getInstance().loadBranches(true);
        liveData.observe(this, new LoginCreateTripObserver(this));
    }

}
