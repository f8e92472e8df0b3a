package app.repository;

import app.model.Code;

/**
 * Receives repository outcomes: showData gets results or messages, and showError gets a Code.
 */
public interface ResultCallback {

  void showData(Object data);
  void showError(Code code);
}
