/*
 * Abstract data-binding base with no view fields; it only keeps a `dto` reference for a concrete
 * binding to read when binding its layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface;

public abstract class DataTransferObjectBinding extends ViewDataBinding {
  protected DataTransferObjectInterface dto;

  protected DataTransferObjectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
