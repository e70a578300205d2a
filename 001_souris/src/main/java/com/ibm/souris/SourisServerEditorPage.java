/*
 * Builds an editor page that shows a server's environment variables, JVM system properties and
 * classpath, plus tracing and JMS settings for servers of type "full", and keeps the widgets and
 * the server in step in both directions. Text edits become Set...Command objects run through the
 * command manager taken from the editor input; table rows are handled by separate listener classes
 * that receive this page and the buttons they enable. Server changes arrive as property-change
 * events that rebuild the matching area through the update methods. The shared _updating flag
 * keeps each direction from echoing the other. init must set _server before createPartControl,
 * because the area builders read it.
 */
package com.ibm.souris;

import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.souris.command.SetJMSHostCommand;
import com.ibm.souris.command.SetJMSNumberOfThreadsCommand;
import com.ibm.souris.command.SetJMSPortCommand;
import com.ibm.souris.command.SetTraceOutputFileCommand;
import com.ibm.souris.command.SetTraceStringCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 *	Server editor page for the Souris server settings.
 */
public class SourisServerEditorPage extends EditorPart {

	public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";

	/**
	 * The server being edited, set in init from the editor input; every update method reads from
	 * it and every command is built against it.
	 */
	protected SourisServer _server;

	/**
	 * Re-entrancy guard shared by the server listener, the text modify listeners and initialize.
	 * While it is true, setText calls made during a refresh do not turn into commands, and the
	 * change event caused by a command does not rewrite the field the user is typing in.
	 */
	protected boolean _updating;
	/**
	 * Taken from the editor input in init; while true, the text modify listeners return before
	 * building any command.
	 */
	protected boolean _readOnly;
	
	/**
	 * While true, updateSystemProperties leaves the JMS radio buttons as they are when it meets
	 * the provider property.
	 */
	protected boolean _updatingJMSProvider;

	/**
	 * Runs the commands built by the modify listeners; each listener checks it for null, and with
	 * no manager the edit is not applied to the server.
	 */
	protected ICommandManager _commandManager;

	/**
	 * The single server listener, kept so dispose can remove it and so addChangeListener can tell
	 * it was already registered.
	 */
	protected PropertyChangeListener _listener;

	protected Table _environmentVariableTable;
	protected int _environmentSelectedIndex = -1;

	protected Table _systemPropertyTable;
	protected int _systemPropertySelectedIndex = -1;
	
	/**
	 * Row index and object of the JMS provider entry in the system property list, as of the last
	 * updateSystemProperties; -1 and null when there is no such entry. updateJMS reads the object
	 * to choose a radio button.
	 */
	protected int _jmsProviderSystemPropertyIndex = -1;
	protected SystemProperty _jmsProviderSystemProperty = null;

	protected Table _classpathTable;
	protected int _classpathSelectedIndex = -1;

	protected Button _traceEnable;
	protected Label _traceStringLabel;
	protected Text _traceString;
	protected Text _traceOutputFile;

	protected Text _jmsName;
	protected Text _jmsDesc;
	protected Text _jmsNumberOfThreads;
	protected Table _jmsQueues;
	protected int _jmsQueueSelectedIndex = -1;
	protected Text _jmsHost;
	protected Text _jmsPort;
	protected Button _jmsMQDisable;
	protected Button _jmsMQEmbeddedMessaging;

	/**
	 * Shared factory that creates the sections, tables, buttons and text fields in the form style.
	 */
	protected FormWidgetFactory _factory = FormWidgetFactory.getInstance();
	/**
	 * Set in createPartControl; holds the whole page so it can scroll when the editor is smaller
	 * than its content.
	 */
	private ScrolledComposite _scroll;
	/**
	 * Add a listener to changes in the server.
	 */
	protected void addChangeListener() {
		// A second call returns here, so the server never gets two listeners from one page.
		if (_listener != null)
			return;

		_listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Drops events raised while the page is applying its own command or refreshing,
				// which stops a command's event from rebuilding the widget that sent it.
				if (_updating)
					return;
				_updating = true;

				// Chooses an area by property name and rebuilds that whole area from the server,
				// not just the changed item; names not listed here are ignored.
				if ("environment".equals(event.getPropertyName()))
					updateEnvironmentVariables();
				else if ("system-property-add".equals(event.getPropertyName()) || "system-property-remove".equals(event.getPropertyName()))
					updateSystemProperties();
				else if ("classpath-add".equals(event.getPropertyName()) || "classpath-edit".equals(event.getPropertyName()) || "classpath-remove".equals(event.getPropertyName()) || "classpath-swap".equals(event.getPropertyName()))
					updateClasspath();
				else if ("trace".equals(event.getPropertyName()))
					updateTrace();
				else if ("jms".equals(event.getPropertyName()))
					updateJMS();

				_updating = false;
			}
		};
		// Registered on the server from init, before any widgets exist; the update methods check
		// their widgets for null, so an early event does nothing.
		_server.addPropertyChangeListener(_listener);
	}

	/**
	 * Remove the listener.
	 */
	public void dispose() {
		// _server is only set when init got a server editor input; with any other input no
		// listener was ever registered.
		if (_server != null)
			_server.removePropertyChangeListener(_listener);
		super.dispose();
	}

	/**
	 * Do nothing.
	 *
	 * @param monitor  the progress monitor
	 */
	public void doSave(IProgressMonitor monitor) {
		// do nothing
	}

	/**
	 * Do nothing. SaveAs is not allowed.
	 */
	public void doSaveAs() {
		// do nothing - save as is not allowed
	}

	/**
	 * Do nothing. Markers are not used.
	 *
	 * @param marker the marker
	 */
	public void gotoMarker(IMarker marker) {
		// do nothing
	}

	/**
	 * Dirty bit - always false.
	 *
	 * @return boolean true if the editor has unsaved changes
	 */
	public boolean isDirty() {
		// Edits go straight to the command manager, so this page keeps no unsaved state of its
		// own.
		return false;
	}

	/**
	 * Is SaveAs allowed?
	 *
	 * @return boolean true if SaveAs is allowed
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Do nothing. No control receives the initial focus.
	 */
	public void setFocus() {
		// do nothing
	}

	/**
	 * Initialize the editor and set up the site.
	 *
	 * @param site the editor site
	 * @param input the input to the editor
	 *
	 * @exception PartInitException if something goes wrong initializing the editor part
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Site and input are recorded for any input; the server, command manager and read-only
		// flag are only set up for a server editor input, so any other input leaves _server null.
		setSite(site);
		setInput(input);

		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			// The input must hold a SourisServer, or this cast throws ClassCastException.
			this._server = (SourisServer) sepi.getServer();
			addChangeListener();

			this._commandManager = sepi.getServerCommandManager();
			this._readOnly = sepi.isServerReadOnly();

			// Runs before createPartControl, so every update method finds its widget null and does
			// nothing; the widgets are filled by the second initialize call in createPartControl.
			initialize();
		}
	}

	/**
	 * Creates a section (collapsed when isOpen is false) with a four-column grid inside it. The
	 * area builders count on four cells per row, e.g. a JMS row is label, field spanning two
	 * columns, and an empty label.
	 */
	protected Composite createComposite(Composite parentPage, String title, String descriptionText, boolean isOpen) {
		// Create a new section within the existing page
		Composite section = _factory.createSectionComposite(parentPage, title, descriptionText, isOpen);
		
		// Create a new composite with a grid layout - all the stuff goes inside this
		Composite composite = _factory.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		composite.setLayoutData(data);

		return composite;
	}

	/**
	 * Builds a collapsed section with a name/value table and Add, Edit and Remove buttons. Edit
	 * and Remove start disabled; the add and remove listeners and the table listener get those
	 * buttons so they can enable or disable them as rows are selected and removed.
	 */
	protected void createEnvironmentArea(Composite parentPage) {
		Composite environmentComposite = createComposite(parentPage, SourisPlugin.getResource("%environmentVariablesTitle"), SourisPlugin.getResource("%environmentVariablesDescription"), false);
		_factory.paintBordersFor(environmentComposite);
		
		_environmentVariableTable = _factory.createTable(environmentComposite, SWT.FULL_SELECTION | SWT.V_SCROLL);
		_environmentVariableTable.setLinesVisible(true);
		_environmentVariableTable.setHeaderVisible(true);
		TableColumn col;
		
		// Set the table layout
		TableLayout tLayout = new TableLayout();
		col = new TableColumn(_environmentVariableTable, SWT.NONE);
		col.setText(SourisPlugin.getResource("%environmentVariablesNameTitle"));
		// Weights 30 and 100 split spare width about 30:130; at the 400 pixel width hint that is
		// roughly 92 pixels for names and 308 for values, with minimums of 50 and 100.
		tLayout.addColumnData(new ColumnWeightData(30, 50, true));
		col = new TableColumn(_environmentVariableTable, SWT.NONE);
		col.setText(SourisPlugin.getResource("%environmentVariablesValueTitle"));
		tLayout.addColumnData(new ColumnWeightData(100, 100, true));

		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		// Fixed preferred size keeps the section small; rows beyond the visible height are reached
		// with the vertical scrollbar.
		data.heightHint = 75;
		data.widthHint = 400;
		_environmentVariableTable.setLayoutData(data);
		_environmentVariableTable.setLayout(tLayout);

		// Button column sits in the next grid cell to the right of the table; its one-column
		// layout stacks the buttons.
		Composite buttonComp = _factory.createComposite(environmentComposite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);
		_factory.paintBordersFor(buttonComp);
		
		Button addVariable = _factory.createButton(buttonComp, SourisPlugin.getResource("%addButton"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addVariable.setLayoutData(data);

		Button editVariable = _factory.createButton(buttonComp, SourisPlugin.getResource("%editButton"), SWT.PUSH);
		editVariable.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editVariable.setLayoutData(data);

		Button removeVariable = _factory.createButton(buttonComp, SourisPlugin.getResource("%removeButton"), SWT.PUSH);
		removeVariable.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		// Only Remove gets a width hint, but all three buttons fill the single column, so each is
		// as wide as the widest, at least 80 pixels.
		data.widthHint = 80;
		removeVariable.setLayoutData(data);


		addVariable.addSelectionListener(new AddEnvironmentVariableListener(this, editVariable, removeVariable));
		editVariable.addSelectionListener(new EditEnvironmentVariableListener(this));
		removeVariable.addSelectionListener(new RemoveEnvironmentVariableListener(this, editVariable, removeVariable));
		// Edit gets only the page; Add, Remove and the table listener also get the Edit and Remove
		// buttons to switch them on and off.
		_environmentVariableTable.addSelectionListener(new EnvironmentVariableTableListener(this, editVariable, removeVariable));
	}


	/**
	 * Same layout and button rules as the environment area, for the JVM system property list.
	 */
	protected void createSystemPropertyArea(Composite parentPage) {
		Composite systemPropertiesComposite = createComposite(parentPage, SourisPlugin.getResource("%systemPropertiesTitle"), SourisPlugin.getResource("%systemPropertiesDescription"), false);
		_factory.paintBordersFor(systemPropertiesComposite);
		
		_systemPropertyTable = _factory.createTable(systemPropertiesComposite, SWT.FULL_SELECTION | SWT.V_SCROLL);
		_systemPropertyTable.setLinesVisible(true);
		_systemPropertyTable.setHeaderVisible(true);
		TableColumn col;
		
		// Set the table layout
		TableLayout tLayout = new TableLayout();
		col = new TableColumn(_systemPropertyTable, SWT.NONE);
		col.setText(SourisPlugin.getResource("%systemPropertiesNameTitle"));
		tLayout.addColumnData(new ColumnWeightData(30, 50, true));
		col = new TableColumn(_systemPropertyTable, SWT.NONE);
		col.setText(SourisPlugin.getResource("%systemPropertiesValueTitle"));
		tLayout.addColumnData(new ColumnWeightData(100, 100, true));

		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		data.heightHint = 75;
		data.widthHint = 400;
		_systemPropertyTable.setLayoutData(data);
		_systemPropertyTable.setLayout(tLayout);

		Composite buttonComp = _factory.createComposite(systemPropertiesComposite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);
		_factory.paintBordersFor(buttonComp);
		
		Button addProperty = _factory.createButton(buttonComp, SourisPlugin.getResource("%addButton"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addProperty.setLayoutData(data);

		Button editProperty = _factory.createButton(buttonComp, SourisPlugin.getResource("%editButton"), SWT.PUSH);
		editProperty.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editProperty.setLayoutData(data);

		Button removeProperty = _factory.createButton(buttonComp, SourisPlugin.getResource("%removeButton"), SWT.PUSH);
		removeProperty.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeProperty.setLayoutData(data);


		addProperty.addSelectionListener(new AddSystemPropertyListener(this, editProperty, removeProperty));
		editProperty.addSelectionListener(new EditSystemPropertyListener(this));
		removeProperty.addSelectionListener(new RemoveSystemPropertyListener(this, editProperty, removeProperty));
		// The table listener and the add and remove listeners receive the Edit and Remove buttons,
		// which start disabled.
		_systemPropertyTable.addSelectionListener(new SystemPropertyTableListener(this, editProperty, removeProperty));
	}


	/**
	 * Builds a collapsed section with a single-column list of classpath entry paths, Up and Down
	 * buttons, and Add, Edit and Remove buttons; all but Add start disabled.
	 */
	protected void createClasspathArea(Composite parentPage) {
		Composite classpathComposite = createComposite(parentPage, SourisPlugin.getResource("%classpathTitle"), SourisPlugin.getResource("%classpathDescription"), false);
		_factory.paintBordersFor(classpathComposite);
		
		// Single column table of classpath entry paths
		_classpathTable = _factory.createTable(classpathComposite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 400;
		data.heightHint = 175;
		_classpathTable.setLayoutData(data);

		Composite buttonComp = _factory.createComposite(classpathComposite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);
		_factory.paintBordersFor(buttonComp);
		
		Button up = _factory.createButton(buttonComp, SourisPlugin.getResource("%classpathUp"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		up.setLayoutData(data);
		up.setEnabled(false);

		Button down = _factory.createButton(buttonComp, SourisPlugin.getResource("%classpathDown"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		down.setLayoutData(data);
		down.setEnabled(false);

		up.addSelectionListener(new ClasspathUpListener(this, up, down));
		down.addSelectionListener(new ClasspathDownListener(this, up, down));

		// Empty label separates the Up and Down pair from the Add, Edit and Remove buttons in the
		// button column.
		Label spacer = _factory.createLabel(buttonComp, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		spacer.setLayoutData(data);

		Button addEntry = _factory.createButton(buttonComp, SourisPlugin.getResource("%addButton"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addEntry.setLayoutData(data);

		Button editEntry = _factory.createButton(buttonComp, SourisPlugin.getResource("%editButton"), SWT.PUSH);
		editEntry.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editEntry.setLayoutData(data);

		Button removeEntry = _factory.createButton(buttonComp, SourisPlugin.getResource("%removeButton"), SWT.PUSH);
		removeEntry.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 80;
		removeEntry.setLayoutData(data);


		addEntry.addSelectionListener(new AddClasspathEntryListener(this, editEntry, removeEntry));
		editEntry.addSelectionListener(new EditClasspathEntryListener(this));
		// Remove and the table listener also get Up and Down, since the selected row decides which
		// of those can be pressed.
		removeEntry.addSelectionListener(new RemoveClasspathEntryListener(this, editEntry, removeEntry, up, down));
		_classpathTable.addSelectionListener(new ClasspathTableListener(this, editEntry, removeEntry, up, down));
	}


	protected void createTraceArea(Composite parentPage) {
		// Only servers of type "full" get this section; for others the trace fields stay null and
		// updateTrace, which checks _traceString, does nothing.
		if (!("full".equals(_server.getServerType()))) return;
		
		Composite traceComposite = createComposite(parentPage, SourisPlugin.getResource("%tracingTitle"), SourisPlugin.getResource("%tracingDescription"), false);
		_factory.paintBordersFor(traceComposite);
		
		_traceEnable = _factory.createButton(traceComposite, SourisPlugin.getResource("%tracingEnable"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 4;
		_traceEnable.setLayoutData(data);
		// The checkbox is handled by its own listener; updateTrace keeps the trace string field
		// and its label enabled only while it is checked.
		_traceEnable.addSelectionListener(new TraceEnableListener(this));

		_traceStringLabel = _factory.createLabel(traceComposite, SourisPlugin.getResource("%tracingString"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 4;
		_traceStringLabel.setLayoutData(data);

		_traceString = _factory.createText(traceComposite, "", SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 453;
		data.heightHint = 150;
		data.horizontalIndent = 20;
		_traceString.setLayoutData(data);
		
		_traceString.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (_updating)
					return;
				// Read-only pages send nothing, though the field itself can still be typed in.
				if (_readOnly) return;
				_updating = true;
				
				// strip all whitespace from the trace string
				StringBuffer curTraceStringBuf = new StringBuffer();
				if (_traceString.getText() != null) {
					StringTokenizer st = new StringTokenizer(_traceString.getText());
				    while (st.hasMoreTokens()) curTraceStringBuf.append(st.nextToken());
				}

				ICommand command = new SetTraceStringCommand(_server, curTraceStringBuf.toString());
				// Without a command manager the stripped value is built and then discarded.
				if (_commandManager != null)
					_commandManager.executeCommand(command);
				_updating = false;
			}
		});

		Label label = _factory.createLabel(traceComposite, SourisPlugin.getResource("%tracingOutputFile"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 4;
		label.setLayoutData(data);

		// Single-line field whose text is sent on each keystroke exactly as typed, with no
		// trimming.
		_traceOutputFile = _factory.createText(traceComposite, "", SWT.SINGLE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		data.horizontalIndent = 20;
		_traceOutputFile.setLayoutData(data);
		
		_traceOutputFile.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (_updating)
					return;
				if (_readOnly) return;
				_updating = true;

				ICommand command = new SetTraceOutputFileCommand(_server, _traceOutputFile.getText());
				if (_commandManager != null)
					_commandManager.executeCommand(command);
				_updating = false;
			}
		});
	}


	protected void createJMSArea(Composite parentPage) {
		// Same "full"-only rule as the trace section; for other server types every JMS widget
		// stays null and updateJMS, which checks _jmsName, does nothing.
		if (!("full".equals(_server.getServerType()))) return;
		
		Composite jmsComposite = createComposite(parentPage, SourisPlugin.getResource("%jmsTitle"), SourisPlugin.getResource("%jmsDescription"), false);
		_factory.paintBordersFor(jmsComposite);
		
		Label label = _factory.createLabel(jmsComposite, SourisPlugin.getResource("%jmsName"));
		_jmsName = _factory.createText(jmsComposite, "");
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		_jmsName.setLayoutData(data);
		// Name and description are shown for reading only: they are disabled and have no modify
		// listener, so only updateJMS writes them.
		_jmsName.setEnabled(false);
		// Empty label fills the fourth grid cell so the next label starts a new row.
		label = _factory.createLabel(jmsComposite, "");

		label = _factory.createLabel(jmsComposite, SourisPlugin.getResource("%jmsDesc"));
		_jmsDesc = _factory.createText(jmsComposite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		_jmsDesc.setLayoutData(data);
		_jmsDesc.setEnabled(false);
		label = _factory.createLabel(jmsComposite, "");

		label = _factory.createLabel(jmsComposite, SourisPlugin.getResource("%jmsNumberOfThreads"));
		_jmsNumberOfThreads = _factory.createText(jmsComposite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		_jmsNumberOfThreads.setLayoutData(data);
		_jmsNumberOfThreads.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (_updating)
					return;
				if (_readOnly) return;
				_updating = true;

				// The thread count is sent as raw text on each keystroke; nothing here checks that
				// it is a number.
				ICommand command = new SetJMSNumberOfThreadsCommand(_server, _jmsNumberOfThreads.getText());
				if (_commandManager != null)
					_commandManager.executeCommand(command);
				_updating = false;
			}
		});
		label = _factory.createLabel(jmsComposite, "");

		Label queuesLabel = _factory.createLabel(jmsComposite, SourisPlugin.getResource("%jmsQueueNames"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		queuesLabel.setLayoutData(data);

		// One-column list of queue names with no header, filled by updateJMS.
		_jmsQueues = _factory.createTable(jmsComposite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = 50;
		data.widthHint = 300;
		data.horizontalSpan = 2;
		_jmsQueues.setLayoutData(data);
		_jmsQueues.setHeaderVisible(false);
		_jmsQueues.setLinesVisible(true);
		
		// Set the table layout
		TableLayout tLayout = new TableLayout();
		TableColumn col = new TableColumn(_jmsQueues, SWT.NONE);
		// The single column takes all spare width, with a minimum of 300 pixels.
		tLayout.addColumnData(new ColumnWeightData(100, 300, true));
		_jmsQueues.setLayout(tLayout);

		Composite buttonComp = _factory.createComposite(jmsComposite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComp.setLayoutData(data);

		Button addQueue = _factory.createButton(buttonComp, SourisPlugin.getResource("%addButton"), SWT.PUSH);
		data = new GridData(GridData.FILL_HORIZONTAL);
		addQueue.setLayoutData(data);

		Button removeQueue = _factory.createButton(buttonComp, SourisPlugin.getResource("%removeButton"), SWT.PUSH);
		removeQueue.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeQueue.setLayoutData(data);


		addQueue.addSelectionListener(new AddJMSQueueListener(this, removeQueue));
		removeQueue.addSelectionListener(new RemoveJMSQueueListener(this, removeQueue));
		// Queue listeners receive only the Remove button, which starts disabled until a queue row
		// is selected.
		_jmsQueues.addSelectionListener(new JMSQueuesListener(this, removeQueue));
		
		label = _factory.createLabel(jmsComposite, SourisPlugin.getResource("%jmsHost"));
		_jmsHost = _factory.createText(jmsComposite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		_jmsHost.setLayoutData(data);
		_jmsHost.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (_updating)
					return;
				if (_readOnly) return;
				_updating = true;

				// Host text is sent unchanged on each keystroke.
				ICommand command = new SetJMSHostCommand(_server, _jmsHost.getText());
				if (_commandManager != null)
					_commandManager.executeCommand(command);
				_updating = false;
			}
		});
		label = _factory.createLabel(jmsComposite, "");
		
		label = _factory.createLabel(jmsComposite, SourisPlugin.getResource("%jmsPort"));
		_jmsPort = _factory.createText(jmsComposite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		_jmsPort.setLayoutData(data);
		_jmsPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (_updating)
					return;
				if (_readOnly) return;
				_updating = true;

				// The port goes to the server as a string; no numeric or range check happens here.
				ICommand command = new SetJMSPortCommand(_server, _jmsPort.getText());
				if (_commandManager != null)
					_commandManager.executeCommand(command);
				_updating = false;
			}
		});
		label = _factory.createLabel(jmsComposite, "");

		// Blank row spanning all four columns, separating the fields from the provider choice.
		Label spacer = _factory.createLabel(jmsComposite, "");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		data.horizontalSpan = 4;
		spacer.setLayoutData(data);

		// Group spans three of the four columns and stacks its two radio buttons in one column.
		Group group = _factory.createGroup(jmsComposite, SourisPlugin.getResource("%jmsProvider"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		group.setLayoutData(data);
		layout = new GridLayout();
		group.setLayout(layout);

		// The two radio buttons share the group, so selecting one clears the other. Both listeners
		// set the JMS MQ state; the disable listener also sets the provider property.
		_jmsMQDisable = _factory.createButton(group, SourisPlugin.getResource("%jmsDisable"), SWT.RADIO);
		data = new GridData(GridData.FILL_HORIZONTAL);
		_jmsMQDisable.setLayoutData(data);
		_jmsMQDisable.addSelectionListener(new JMSMQDisableListener(this));
		
		_jmsMQEmbeddedMessaging = _factory.createButton(group, SourisPlugin.getResource("%jmsEmbeddedMessaging"), SWT.RADIO);
		data = new GridData(GridData.FILL_HORIZONTAL);
		_jmsMQEmbeddedMessaging.setLayoutData(data);
		_jmsMQEmbeddedMessaging.addSelectionListener(new JMSMQEmbeddedMessagingListener(this));
	}


	/**
	 * Create the basic page layout.
	 *
	 * @param parent  the parent composite
	 */
	public final void createPartControl(Composite parent) {
		// The scrolled composite holds the whole page; its content and minimum size are set only
		// after the page is built and filled.
		this._scroll = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);

		Composite page = _factory.createTitleComposite(_scroll, SourisPlugin.getResource("%serverSettingsTitle"));

		createEnvironmentArea(page);
		createSystemPropertyArea(page);
		createClasspathArea(page);
	    // These two return at once for servers whose type is not "full", leaving their fields
	    // null.
	    createTraceArea(page);
	    createJMSArea(page);
		
		// Must follow the area builders: each update method skips an area whose widget is still
		// null, so calling it earlier would fill nothing.
		initialize();
		
		_scroll.setContent(page);

		// Minimum size is taken after the widgets are filled, so the scrollbars appear once the
		// editor is smaller than the page's preferred size.
		Point minSize = page.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		_scroll.setExpandHorizontal(true);
		_scroll.setMinWidth(minSize.x);
		_scroll.setExpandVertical(true);
		_scroll.setMinHeight(minSize.y);
		// Arrow clicks scroll 25 pixels and page clicks 50.
		_scroll.getHorizontalBar().setIncrement(25);
		_scroll.getVerticalBar().setIncrement(25);
		_scroll.getHorizontalBar().setPageIncrement(50);
		_scroll.getVerticalBar().setPageIncrement(50);
	}

	/**
	 * Update the environment variables.
	 */
	protected void updateEnvironmentVariables() {
		// Null until createEnvironmentArea has run, which is the case when init calls initialize.
		if (_environmentVariableTable != null) {	
			// The table is cleared and rebuilt from scratch, so any selected row is lost.
			_environmentVariableTable.removeAll();

			SortedMap environment = _server.getEnvironment();
			// A SortedMap gives its keys in sorted order, so rows appear sorted by name; e.g. PATH
			// and HOME are shown as HOME then PATH. Keys and values are cast to String.
			Iterator iterator = environment.keySet().iterator();
			while (iterator.hasNext()) {
				String name = (String) iterator.next();
				String value = (String) environment.get(name);

				TableItem item = new TableItem(_environmentVariableTable, SWT.NONE);
				String[] columns = new String[2];
				columns[0] = name;
				columns[1] = value;
				item.setText(columns);
			}
		}
	}

	/**
	 * Update the JVM system properties.
	 */
	protected void updateSystemProperties() {
		if (_systemPropertyTable != null) {	
			_systemPropertyTable.removeAll();

			// Rows follow list order, and index counts rows, so _jmsProviderSystemPropertyIndex is
			// also the provider's row in the table.
			List systemProperties = _server.getSystemProperties();
			Iterator iterator = systemProperties.iterator();
			int index = 0;
			_jmsProviderSystemPropertyIndex = -1;
			_jmsProviderSystemProperty = null;
			while (iterator.hasNext()) {
				SystemProperty systemProperty = (SystemProperty) iterator.next();

				TableItem item = new TableItem(_systemPropertyTable, SWT.NONE);
				String[] columns = new String[2];
				columns[0] = systemProperty.getName();
				columns[1] = systemProperty.getValue();
				item.setText(columns);
				
				// Remember where the JMS provider property sits so updateJMS can read its value.
				// Both are cleared above, so a removed property is not remembered.
				if ("com.ibm.ws.messaging.JMSProvider".equals(systemProperty.getName())) {
					// If several entries share the provider name, the last one wins, since each
					// match overwrites both fields.
					_jmsProviderSystemPropertyIndex = index;
					_jmsProviderSystemProperty = systemProperty;
					
					// _jmsName is null when the JMS section was not built, so the radio buttons do
					// not exist and must not be touched.
					if (!_updatingJMSProvider && _jmsName != null) {
						// if the JMS MQ service is not stopped and the JMS provider property is not
						//	set to com.ibm.ws.messaging.JMSMQJDProviderImpl, then select the embedded messaging button
						if (!"STOP".equals(_server.getJMSMQState()) && 
								!"com.ibm.ws.messaging.JMSMQJDProviderImpl".equals(systemProperty.getValue())) {
							// Selects the embedded button and clears the disable one. Selecting the
							// disable button is left to updateJMS and the radio listeners.
							_jmsMQEmbeddedMessaging.setSelection(true);
							_jmsMQDisable.setSelection(false);
						}
					}
				}
				
				index++;
			}
		}
	}

	/**
	 * Update the classpath.
	 */
	protected void updateClasspath() {
		if (_classpathTable != null) {	
			_classpathTable.removeAll();
			
			// Only each raw entry's path is shown, in array order; the entry kind is not
			// displayed.
			IClasspathEntry[] classpathEntries = _server.getRawClasspath();
			for (int i = 0; i < classpathEntries.length; i++) {
				TableItem item = new TableItem(_classpathTable, SWT.NONE);
				String[] columns = new String[1];
				columns[0] = classpathEntries[i].getPath().toString();
				item.setText(columns);
			}
		}
	}
	
	/**
	 * Update the trace.
	 */
	protected void updateTrace() {
		// _traceString stands for the whole trace section, since createTraceArea creates all trace
		// widgets together or none.
		if (_traceString != null) {	
			// Only the exact string "true" checks the box; equals is case-sensitive, so "TRUE" or
			// null leaves it unchecked.
			_traceEnable.setSelection("true".equals(_server.getTraceEnable()));
			
			// setText fires the modify listeners, but callers set _updating first, so no command
			// is sent back to the server.
			this._traceString.setText(_server.getTraceString());
			this._traceOutputFile.setText(_server.getTraceOutputFile());

			// The trace string field and its label follow the checkbox; the output file field
			// stays enabled either way.
			_traceString.setEnabled(_traceEnable.getSelection());
			_traceStringLabel.setEnabled(_traceEnable.getSelection());
		}
	}

	/**
	 * Update the JMS configuration.
	 */
	protected void updateJMS() {
		// _jmsName stands for the whole JMS section, which is built only for servers of type
		// "full".
		if (_jmsName != null) {
			_jmsName.setText(_server.getJMSName());
			_jmsDesc.setText(_server.getJMSDesc());
			_jmsNumberOfThreads.setText(_server.getJMSNumberOfThreads());

			// Queue list is cleared and rebuilt from the server's array, so a selected queue row
			// is lost.
			_jmsQueues.removeAll();
			String[] jmsQueues = _server.getJMSQueues();
			for (int i = 0; i < jmsQueues.length; i++) {
				TableItem item = new TableItem(_jmsQueues, SWT.NONE);
				String[] columns = new String[1];
				columns[0] = jmsQueues[i];
				item.setText(columns);
			}

			_jmsHost.setText(_server.getJMSHost());
			_jmsPort.setText(_server.getJMSPort());
			
			// A "STOP" state always selects Disable. Otherwise Embedded is selected only when a
			// provider property exists whose value is not the MQ JD provider; in any other case,
			// e.g. state "START" with no provider property, the radios keep their current
			// selection.
			if ("STOP".equals(_server.getJMSMQState())) {
				_jmsMQDisable.setSelection(true);
				_jmsMQEmbeddedMessaging.setSelection(false);
			}
			else if (_jmsProviderSystemProperty != null && !"com.ibm.ws.messaging.JMSMQJDProviderImpl".equals(_jmsProviderSystemProperty.getValue())) {
				_jmsMQEmbeddedMessaging.setSelection(true);
				_jmsMQDisable.setSelection(false);
			}
		}
	}

	/**
	 * Initialization.
	 */
	protected void initialize() {
		// Set for the whole refresh so the setText calls inside the update methods do not send
		// commands back to the server.
		_updating = true;

		updateEnvironmentVariables();
		// Must come before updateJMS, which reads the provider property this call records.
		updateSystemProperties();
		updateClasspath();
		updateTrace();
		updateJMS();

		_updating = false;
	}
}
