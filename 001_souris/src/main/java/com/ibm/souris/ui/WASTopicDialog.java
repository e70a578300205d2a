/*
 * Shows a modal form for creating or editing a JMS topic definition held as string attributes in a
 * Hashtable. The constructor fills the table from a DOM element's attributes, or with defaults
 * when none is given. When the dialog opens, createDialogArea builds one labelled widget per key,
 * shows the stored value, and attaches a listener that writes each edit back into the table and
 * re-runs validation. Validation enables OK only while both name and jndiName are non-empty.
 * Callers read the results through getValues after the dialog closes.
 */
package com.ibm.souris.ui;

import com.ibm.souris.SourisPlugin;

import java.util.Hashtable;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;

public class WASTopicDialog extends Dialog {

   public final static String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";

   /**
    * Set once in the constructor and applied to the shell title by configureShell.
    */
   protected String _title;

   /**
    * Shared state between the constructor, every modify listener and getValues. Keys are the
    * element attribute names, and values are the raw widget text, so numeric fields such as
    * specifiedPriority are stored as strings.
    */
   protected Hashtable _values = new Hashtable();
   
   private Text	_name;
   
   private Text _jndiName;

   private Text _description;

   private Text _category;

   private Text _topic;

   private CCombo _persistence;
   
   /**
    * Item list for the persistence combo; the constructor default "APPLICATION_DEFINED" is its
    * first entry.
    */
   private String[] _persistenceValues = {"APPLICATION_DEFINED", "PERSISTENT", "NONPERSISTENT"};

   private CCombo _priority;
   
   private String[] _priorities = {"APPLICATION_DEFINED", "SPECIFIED"};
   
   private Text _specifiedPriority;
   
   private CCombo _expiry;
   
   private String[] _expiryValues = {"APPLICATION_DEFINED", "UNLIMITED", "SPECIFIED"};

   private Text _specifiedExpiry;
   
   /**
    * Cached lazily by setOkButtonEnabled, because the button does not exist while createDialogArea
    * runs.
    */
   private Button	 _okButton;
   
   /**
    * Create mode: with no element, the other constructor fills in defaults, and name and jndiName
    * stay absent, so OK starts disabled.
    */
   public WASTopicDialog(Shell parentShell, String title) {
      this(parentShell,title,null);
   }
   
   /**
    * Only records values here; no widgets exist until the dialog is opened and createDialogArea
    * runs.
    */
   public WASTopicDialog(Shell parentShell, String title, Element element) {
      super(parentShell);
      _title = title;

      // DOM getAttribute returns an empty string for a missing attribute, so in edit mode every
      // key is present. "xmi:id" has no widget and passes through to getValues unchanged.
      if (element != null) {
        _values.put("xmi:id", element.getAttribute("xmi:id"));
        _values.put("name", element.getAttribute("name"));
        _values.put("jndiName", element.getAttribute("jndiName"));
        _values.put("description", element.getAttribute("description"));
        _values.put("category", element.getAttribute("category"));
        _values.put("topic", element.getAttribute("topic"));
        _values.put("persistence", element.getAttribute("persistence"));
        _values.put("priority", element.getAttribute("priority"));
        _values.put("specifiedPriority", element.getAttribute("specifiedPriority"));
        _values.put("expiry", element.getAttribute("expiry"));
        _values.put("specifiedExpiry", element.getAttribute("specifiedExpiry"));
      } else {
        _values.put("persistence", "APPLICATION_DEFINED");
        _values.put("priority", "APPLICATION_DEFINED");
        _values.put("specifiedPriority", "0");
        _values.put("expiry", "APPLICATION_DEFINED");
        _values.put("specifiedExpiry", "0");
      }
   }

   protected void configureShell(Shell newShell) {
     super.configureShell(newShell);
     newShell.setText(_title);
   }

   /**
    * Each row adds a label, then a control, so the two-column grid pairs them. Each text field is
    * filled before its listener is attached, so the initial setText does not write back or
    * validate.
    */
   protected Control createDialogArea(Composite parent) {
     // create composite
     Composite composite = new Composite(parent, SWT.NONE);
     GridLayout layout = new GridLayout();
     layout.numColumns = 2;
     // Dialog-unit conversion scales margins and spacing with the dialog font; it depends on font
     // metrics that Dialog sets up before calling this method.
     layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
     layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
     layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
     layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
     composite.setLayout(layout);
     GridData data = new GridData(GridData.FILL_BOTH);
     composite.setLayoutData(data);
     composite.setFont(parent.getFont());
      
     Label label = new Label(composite, SWT.NONE);
     String msg = SourisPlugin.getResource("%jmsName");
     label.setText( msg + " *" );
      
     _name = new Text (composite, SWT.BORDER);
     data = new GridData();
     // This fixed width sets the second column's width, and the fields below that use
     // HORIZONTAL_ALIGN_FILL stretch to match it.
     data.widthHint = 275;
     _name.setLayoutData(data);
     // Guards the create case, where the key is absent, so setText is never handed null.
     if(_values.get("name") != null)
       _name.setText((String)_values.get("name"));
     // Each keystroke updates the map, so getValues holds the latest text even if the caller reads
     // it without any other commit step.
     _name.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("name", _name.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsJNDIName");
     label.setText( msg + " *" );
      
     _jndiName = new Text (composite, SWT.BORDER);
     data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _jndiName.setLayoutData(data);
     if(_values.get("jndiName") != null)
       _jndiName.setText((String)_values.get("jndiName"));
     _jndiName.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("jndiName", _jndiName.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsDesc");
     label.setText( msg );
      
     _description = new Text(composite, SWT.BORDER);
     data=new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _description.setLayoutData(data);
     if(_values.get("description") != null)
       _description.setText((String)_values.get("description"));
     _description.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("description", _description.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsCategory");
     label.setText( msg );
      
     _category = new Text (composite, SWT.BORDER);
     data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _category.setLayoutData(data);
     if(_values.get("category") != null)
       _category.setText((String)_values.get("category"));
     _category.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("category", _category.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsTopic");
     label.setText( msg );
      
     _topic = new Text (composite, SWT.BORDER);
     data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _topic.setLayoutData(data);
     if(_values.get("topic") != null)
       _topic.setText((String)_values.get("topic"));
     _topic.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("topic", _topic.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsPersistence");
     label.setText( msg );
      
     _persistence = new CCombo(composite, SWT.BORDER | SWT.READ_ONLY);
     // Display.getCurrent is only non-null on the UI thread, which is where JFace builds dialog
     // areas.
     Display display = Display.getCurrent();
     // System colors belong to the display and must not be disposed here. The three combos reuse
     // the same pair.
     Color backgroundColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
     Color foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
     _persistence.setBackground(backgroundColor);
     _persistence.setForeground(foregroundColor);
     // Items must be set before setText below: setItems clears the text of a read-only combo.
     _persistence.setItems(_persistenceValues);
     data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _persistence.setLayoutData(data);
     if(_values.get("persistence") != null)
       _persistence.setText((String)_values.get("persistence"));
     _persistence.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("persistence", _persistence.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsPriority");
     label.setText( msg );
      
     _priority = new CCombo(composite, SWT.BORDER | SWT.READ_ONLY);
     _priority.setBackground(backgroundColor);
     _priority.setForeground(foregroundColor);
     // As with persistence, items are set before the stored value is applied.
     _priority.setItems(_priorities);
     data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _priority.setLayoutData(data);
     if(_values.get("priority") != null)
       _priority.setText((String)_values.get("priority"));
     _priority.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("priority", _priority.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsSpecifiedPriority");
     label.setText( msg );
      
     _specifiedPriority = new Text (composite, SWT.BORDER);
     data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _specifiedPriority.setLayoutData(data);
     if(_values.get("specifiedPriority") != null)
       _specifiedPriority.setText((String)_values.get("specifiedPriority"));
     _specifiedPriority.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("specifiedPriority", _specifiedPriority.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsExpiry");
     label.setText( msg );
      
     _expiry = new CCombo(composite, SWT.BORDER | SWT.READ_ONLY);
     _expiry.setBackground(backgroundColor);
     _expiry.setForeground(foregroundColor);
     _expiry.setItems(_expiryValues);
     data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _expiry.setLayoutData(data);
     if(_values.get("expiry") != null)
       _expiry.setText((String)_values.get("expiry"));
     _expiry.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("expiry", _expiry.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     msg = SourisPlugin.getResource("%jmsSpecifiedPriority");
     label.setText( msg );
      
     _specifiedExpiry = new Text (composite, SWT.BORDER);
     data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
     _specifiedExpiry.setLayoutData(data);
     if(_values.get("specifiedExpiry") != null)
       _specifiedExpiry.setText((String)_values.get("specifiedExpiry"));
     _specifiedExpiry.addModifyListener(
       new ModifyListener() {
         public void modifyText(ModifyEvent e) {
           _values.put("specifiedExpiry", _specifiedExpiry.getText());
           validateFields();
         }
       }
     );

     label = new Label(composite, SWT.NONE);
     // The final label fills only the first column and explains the asterisk added to the two
     // required labels above.
     msg = "* " + SourisPlugin.getResource("%jmsRequiredField");
     label.setText( msg );
      
     // Applies the dialog font to every child created above, overriding the parent font set
     // earlier on the composite.
     Dialog.applyDialogFont(composite);
     
     return composite;
   }

   /**
    * Validation runs here because the OK button is created only by super.createButtonBar. Example:
    * in create mode, name is absent, so OK is disabled as soon as the bar appears.
    */
   protected Control createButtonBar( Composite parent ) {
     Control buttonControl = super.createButtonBar(parent);
     validateFields();
     return buttonControl;
   }

   /**
    * Modify events can arrive before the button bar is built. In that case getButton(OK_ID) returns
    * null and the call is skipped; createButtonBar later applies the state. The button is looked
    * up once and then cached.
    */
   private void setOkButtonEnabled( boolean curIsEnabled ){
     if( _okButton == null ) {
       _okButton = getButton(IDialogConstants.OK_ID);
     }
     if( _okButton != null ) {
       _okButton.setEnabled( curIsEnabled );
     }
   }

   /**
    * Checks only name and jndiName; other fields, including the specified numbers, are not
    * examined. Example: name "t1" with jndiName "" disables OK, and typing "jms/t1" enables it. A
    * whitespace-only value counts as non-empty.
    */
   private void validateFields() {
     String name = (String)_values.get("name");
     String jndiName = (String)_values.get("jndiName");
     setOkButtonEnabled( ((name!=null)&&(!"".equals(name))&&
                          (jndiName!=null)&&(!"".equals(jndiName))));
   }

   /**
    * Returns the live table, not a copy, so changes the caller makes are visible to the dialog and
    * the reverse. If the dialog was cancelled, edits typed before cancelling are still in it.
    */
   public Hashtable getValues() {
     return _values;
   }
}
