/*
 * Asks the user for a single string in a JFace dialog. The shell title comes from the constructor,
 * and the dialog area shows a prompt label and a 400-pixel-wide text field seeded with the initial
 * value. A modify listener copies each edit into _value and re-checks whether OK may be enabled.
 * getValue returns that field, so it gives the initial value if the user never types.
 */
package com.ibm.souris.ui;

import com.ibm.souris.SourisPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This dialog gets a String value from the user.
 *
 */
public class ValueDialog extends Dialog {
  public final static String COPYRIGHT =
    "(c) Copyright International Business Machines Corporation 2000,2001,2003";
  protected String _title;
  protected String _value;
  private Text _valueText;
  private Button _okButton;
  public ValueDialog(Shell parentShell, String title) {
    // The value starts empty, so OK stays disabled until the user types.
    this(parentShell, title, "");
  }
  public ValueDialog(Shell parentShell, String title, String value) {
    super(parentShell);
    _title = title;
    _value = value;
  }
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(_title);
  }
  protected Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    // Margins and spacing are standard dialog units converted to pixels for the dialog's font.
    layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
    layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
    layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setFont(parent.getFont());

    Label label = new Label(composite, SWT.NONE);
    label.setText(SourisPlugin.getResource("%valuePrompt"));

    _valueText = new Text(composite, SWT.BORDER);
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    data.widthHint = 400;
    _valueText.setLayoutData(data);
    // A null initial value leaves the field blank and _value null, which also keeps OK disabled.
    if (_value != null) {
      _valueText.setText(_value);
    }

    _valueText.addModifyListener(new ModifyListener() {
        public void modifyText(ModifyEvent e) {
          // The text is copied on every change so that getValue still works after the dialog's
          // widgets are disposed.
          _value = _valueText.getText();
          validateFields();
        }
      });

    applyDialogFont(composite);
    return composite;
  }
  protected Control createButtonBar(Composite parent) {
    Control buttonControl = super.createButtonBar(parent);
    // The first validation runs here because the OK button exists only once the button bar is
    // built. The seeding setText ran before the listener was attached, so nothing has validated
    // the initial value until now.
    validateFields();
    return buttonControl;
  }
  private void setOkButtonEnabled(boolean curIsEnabled) {
    // The OK button is looked up once and cached. getButton gives null before the button bar
    // exists, and in that case enabling is skipped.
    if (_okButton == null) {
      _okButton = getButton(IDialogConstants.OK_ID);
    }
    if (_okButton != null) {
      _okButton.setEnabled(curIsEnabled);
    }
  }
  /**
   * Enables the OK button only when a value has been entered.
   */
  private void validateFields() {
    // For example, null or "" disables OK, while "a" or even a single space enables it, because
    // only the length is tested.
    setOkButtonEnabled(_value != null && _value.length() > 0);
  }
  public String getValue() {
    return _value;
  }
}
