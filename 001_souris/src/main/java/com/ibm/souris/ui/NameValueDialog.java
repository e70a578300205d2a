/*
 * Modal dialog for entering or editing a name/value pair. The four-argument constructor opens in
 * edit mode with a read-only name, while the two-argument one starts from empty strings with an
 * editable name. Each keystroke copies the field into _name or _value and re-runs validation,
 * which enables OK only while the name is non-empty. getName and getValue then return those
 * copies.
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

public class NameValueDialog extends Dialog
{
   public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";


/**
 * Decides whether the name field is created read-only.
 */
protected boolean _isEdit;
protected String _name;
protected String _value;
protected String _title;
private Text _nameText;
private Text _valueText;
private Button _okButton;

public NameValueDialog(Shell parentShell, String title)
{
   // The delegated constructor sets _isEdit to true, so it has to be reset to false after the
   // call.
   this( parentShell, title, "", "" );
   _isEdit = false;
}
public NameValueDialog(Shell parentShell, String title, String name, String value)
{
   super(parentShell);
   _title = title;
   _name = name;
   _value = value;
   _isEdit = true;
}

protected void configureShell(Shell newShell)
{
   super.configureShell(newShell);
   newShell.setText(_title);
}

/* (non-Javadoc)
 * Method declared on Dialog.
 */
protected Control createDialogArea(Composite parent)
{
   // create composite
   Composite composite = new Composite(parent, SWT.NULL);
   // GridLayout
   GridLayout layout = new GridLayout();
   layout.numColumns = 2;
   layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
   layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
   layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
   layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
   composite.setLayout(layout);
   composite.setLayoutData(new GridData(GridData.FILL_BOTH));
   composite.setFont(parent.getFont());

   // name label
   Label nameLabel = new Label(composite, SWT.NULL);
   nameLabel.setText(SourisPlugin.getResource("%namePrompt"));


   // name text field, read-only when editing an existing entry
   if (_isEdit )
   {
      _nameText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
   }
   else
   {
      _nameText = new Text(composite, SWT.BORDER);
   }
   GridData data = new GridData();
   // Fixed width hint in pixels that sizes the second column; the value field below fills that
   // same column.
   data.widthHint = 275;
   _nameText.setLayoutData(data);

   // A null initial value leaves the field empty. The text is set before the listener is attached,
   // so no validation runs here.
   if (_name != null)
   {
      _nameText.setText(_name);
   }

   _nameText.addModifyListener(
      new ModifyListener()
      {
         public void modifyText(ModifyEvent e)
         {
            _name = _nameText.getText();
            validateFields();
         }
      });


   // value label
   Label valueLabel = new Label(composite, SWT.NULL);
   valueLabel.setText(SourisPlugin.getResource("%valuePrompt"));


   // value text field
   _valueText = new Text(composite, SWT.BORDER);
   data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
   _valueText.setLayoutData(data);

   if (_value != null)
   {
      _valueText.setText(_value);
   }

   _valueText.addModifyListener(
      new ModifyListener()
      {
         public void modifyText(ModifyEvent e)
         {
            _value = _valueText.getText();
            validateFields();
         }
      });

   applyDialogFont(composite);
   return composite;
}
protected Control createButtonBar(Composite parent)
{
   // Validation waits until the superclass has created the OK button; earlier calls find no button
   // and do nothing.
   Control buttonControl = super.createButtonBar(parent);
   validateFields();
   return buttonControl;
}
private void setOkButtonEnabled(boolean curIsEnabled)
{
   // Looked up once, then cached after the button bar exists.
   if (_okButton == null)
      _okButton = getButton(IDialogConstants.OK_ID);
   if (_okButton != null)
      _okButton.setEnabled(curIsEnabled);
}
private void validateFields()
{
   // Example: a new dialog starts with name "", so OK stays disabled until a character is typed;
   // the value may stay empty.
   setOkButtonEnabled((_name != null && _name.length() > 0));
}

/**
 * Holds the text as last typed, whichever button closed the dialog.
 */
public String getName()
{
	return _name;
}
public String getValue()
{
	return _value;
}

}
