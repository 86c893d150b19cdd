package tech.selrodor.videoediting.utils;

import android.util.Patterns;

/**
 * Null-safe string checks and the form validators. Blank text counts as empty.
 */
public class StringUtils {

  public static boolean isEmpty(String text) {
    return text == null || text.trim().length() == 0;
  }

  public static boolean isNotEmpty(String text) {
    return !isEmpty(text);
  }

  public static boolean isValidEmail(String email) {
    return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
  }

  /**
   * At least 6 characters.
   */
  public static boolean isValidPassword(String password) {
    return password != null && password.length() >= 6;
  }

  /**
   * An email address or a user name of at least 3 letters, digits, dots or underscores.
   */
  public static boolean isValidUsername(String username) {
    return isValidEmail(username) || (!isEmpty(username) && username.trim().matches("[\\w.]{3,}"));
  }

  /**
   * Letters, spaces, dots, apostrophes and hyphens.
   */
  public static boolean isValidName(String name) {
    return !isEmpty(name) && name.trim().matches("[\\p{L} .'-]+");
  }

  /**
   * 10 to 13 digits, with an optional leading +; spaces and hyphens are ignored.
   */
  public static boolean isValidMobile(String mobile) {
    return !isEmpty(mobile) && mobile.replaceAll("[\\s-]", "").matches("\\+?\\d{10,13}");
  }

  public static boolean isValidText(String text) {
    return !isEmpty(text);
  }
}
