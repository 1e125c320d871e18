/*
 * Generic callback that receives each UI state value of its type parameter.
 */
package com.bribetra.dot.facecapture;

public interface UiStateListener<UI_STATE extends Object> {
  void onUiState(UI_STATE state);
}
