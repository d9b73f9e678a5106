/*
 * Shows and hides a loading dialog and turns failed-request data into a message shown through
 * TripNavigator.showMessageDialog. The loading dialog is found again by the same fragment tag, so
 * hideLoadingDialog only works on a dialog added by showLoadingDialog. showError sends any nonzero
 * response code to showServerError with the body text; otherwise it picks a string resource from
 * the error code. showServerError prefers the message field parsed from a JSON body and falls back
 * to the generic text from getErrorMessage.
 */
package app.core.util;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import androidx.fragment.app.FragmentManager;

import app.core.widget.LoadingDialogFragment;
import feature.common.navigation.TripNavigator;

import java.io.IOException;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.client.ApiResponse;
import net.galtaro.runnerapp.client.exception.ServerException;
import net.galtaro.runnerapp.model.ErrorCode;
import net.galtaro.runnerapp.model.ErrorData;

public class ErrorDialogs {

  public static LoadingDialogFragment showLoadingDialog(FragmentManager manager) {
    LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    // The tag must match the one hideLoadingDialog looks up.
    loadingDialog.show(manager, "loading_dialog");
    return loadingDialog;
  }

  public static void hideLoadingDialog(FragmentManager manager) {
    // When no dialog with this tag is attached, nothing happens.
    Fragment loadingFragment = manager.findFragmentByTag("loading_dialog");
    if (loadingFragment != null) {
      ((LoadingDialogFragment) loadingFragment).dismiss();
    }
  }

  public static void showError(final Context context, final ErrorData errorData) {
    final String errorMessage;
    // A zero code goes to the error-code switch; any other code, for example 404, shows the
    // server's own message where it can.
    if (errorData.getResponseCode() != 0) {
      try {
        // Reading the body can throw IOException, which falls through to the generic server
        // message below.
        showServerError(context, errorData.getResponseBody().string(),
          errorData.getResponseCode());
        // Returns early so the shared dialog call at the end does not show a second message.
        return;
      } catch (IOException e) {
        errorMessage = getErrorMessage(new ServerException(), context);
      }
    } else {
      ErrorCode errorCode = errorData.getErrorCode();
      Throwable t = errorData.getThrowable();
      // The message is checked for null before contains, since a throwable may carry no message.
      if (t != null && t.getMessage() != null &&
          t.getMessage().contains("CertPathValidatorException")) {
        Log.d("Login error", "Inside cert path");
        errorCode = ErrorCode.CERTIFICATE;
      }
      switch (errorCode) {
        case NETWORK:
          errorMessage = context.getString(R.string.request_failed);
          break;
        case WRONG_CODE:
          errorMessage = context.getString(R.string.invalid_verification_code);
          break;
        case INVALID_LOGIN:
          errorMessage = context.getString(R.string.invalid_phone_number);
          break;
        case TRY_AGAIN_LATER:
          errorMessage = context.getString(R.string.try_again_later);
          break;
        case MAX_NO_OF_RETRIES_PER_DAY:
          errorMessage = context.getString(R.string.max_retries);
          break;
        case SERVER:
          errorMessage = context.getString(R.string.something_went_wrong);
          break;
        // Any other error code gives an empty message, which is still passed to the dialog.
        default:
          errorMessage = "";
      }
    }
    TripNavigator.showMessageDialog(context, errorMessage);
  }

  /**
   * @param context The context to use.
   * @param response The response body, if any.
   * @param responseCode The response code
   */
  public static void showServerError(final Context context, final String response,
                                     final int responseCode) {
    String message;

    // A 500 always shows the generic text and never reads the body.
    if (responseCode == 500) {
      message = getErrorMessage(new ServerException(), context);
    } else {
      if (response != null) {
        try {
          // try to use message body field from response body
          ApiResponse apiResponse;
          // Gson returns null for an empty body, which the next check sends to the generic text.
          apiResponse = new Gson().fromJson(response, ApiResponse.class);
          // A JSON object without a message field, such as {"code":4}, also falls back to the
          // generic text.
          if (apiResponse != null && apiResponse.getMessage() != null) {
            message = apiResponse.getMessage();
          } else {
            message = getErrorMessage(new ServerException(), context);
          }
        } catch (IllegalStateException | JsonSyntaxException e) {
          // invalid json returned
          message = getErrorMessage(new ServerException(), context);
        }
      } else {
        // response is empty
        message = getErrorMessage(new ServerException(), context);
      }
    }

    TripNavigator.showMessageDialog(context, message);
  }

  /**
   * @param t The error to describe.
   * @param context The context to use.
   * @return The text shown for the error.
   */
  public static String getErrorMessage(final Throwable t, final Context context) {
    // The throwable is not inspected, so every caller gets the same generic text.
    return context.getString(R.string.something_went_wrong);
  }
}
