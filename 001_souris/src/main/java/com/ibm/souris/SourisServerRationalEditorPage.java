/*
 * Editor page that shows a read-only folder path held by the server, plus radio buttons that
 * choose one named state. Every user change goes through a command. init takes the server, command
 * manager and read-only flag from the editor input and registers a property listener.
 * createPartControl builds the widgets, then updateWidgets and initButtons copy the server's
 * values into them. Browse, Clear and the radio buttons hand commands to the command manager, and
 * the server's rational-path events call updateWidgets again. While busy is set, handlers and the
 * listener return early.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.souris.command.UpdateRationalPathCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * Server Rational integration editor page.
 */
public class SourisServerRationalEditorPage extends EditorPart {
	public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";
	protected ICommandManager commandManager = null;
	protected SourisServer server = null;
	/**
	 * Taken from the editor input; when true, every handler returns before building a command.
	 */
	protected boolean readOnly = false;
	/**
	 * True only while updateWidgets runs; the button handlers and the property listener return at
	 * once while it is set.
	 */
	protected boolean busy = false;
	/**
	 * Created once by addListener and removed in dispose; stays null until init receives a server
	 * input.
	 */
	protected PropertyChangeListener listener = null;
	private FormWidgetFactory widgetFactory = FormWidgetFactory.getInstance();

	// widgets
	protected Text pathText;
	protected Button disabledButton;
	protected Button purifyButton;
	protected Button pureCoverageButton;
	protected Button quantifyButton;
	protected Button visualTraceButton;

	/**
	 * Add a listener for server changes.
	 */
	protected void addListener() {
		// Keeps a second call from registering another listener on the same server.
		if (listener != null)
			return;

		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (busy)
					return;

				// Only the rational-path property refreshes the widgets; changes to any other
				// property name are ignored.
				if ("rational-path".equals(event.getPropertyName())) {
					updateWidgets();
				}

			}
		};

		// Needs server to be set already, which is why init calls this only after reading the
		// input.
		server.addPropertyChangeListener(listener);
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);

		// prime the editor
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			// This matches the instanceof check in
			// SourisServerRationalEditorFactory.shouldDisplay; a server of another type would
			// throw ClassCastException here.
			server = (SourisServer) sepi.getServer();
			commandManager = sepi.getServerCommandManager();
			readOnly = sepi.isServerReadOnly();

			// If the input is not an IServerEditorPartInput, server stays null and no listener is
			// registered.
			addListener();
		}
	}

	/*
	 * @see IWorkbenchPart#dispose()
	 */
	public void dispose() {
		// remove listeners
		if (server != null && listener != null)
			server.removePropertyChangeListener(listener);
		super.dispose();
	}

	/*
	 * Saves the contents of this part.
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	/*
	 * @see ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		// Changes are applied through the command manager, so this page never reports unsaved
		// edits of its own.
		return false;
	}

	/*
	 * @see ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Saves the contents to another object.
	 */
	public void doSaveAs() {
	}

	/**
	 * Sets the focus to a part in the page.
	 */
	public void setFocus() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#gotoMarker(org.eclipse.core.resources.IMarker)
	 */
	public void gotoMarker(IMarker marker) {
	}

	/**
	 * Creates the SWT controls for this page.
	 */
	public void createPartControl(Composite parent) {
		ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);

		Composite page = widgetFactory.createTitleComposite(scrolledComposite, SourisPlugin.getResource("%rationalTitle"));

		createPathSection(page);
		createButtonSection(page);

		// updateWidgets must run before initButtons. With an empty path it selects disabled and
		// writes the disabled state to the server, and initButtons then reads that state.
		updateWidgets();
		initButtons();

		scrolledComposite.setContent(page);
		// The content's natural size becomes the minimum size, so scroll bars appear once the
		// editor is smaller than the content.
		Point minSize = page.computeSize(SWT.DEFAULT, SWT.DEFAULT);

		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setMinWidth(minSize.x);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setMinHeight(minSize.y);
		// Each arrow click scrolls 25 pixels and each page step scrolls 50, on both axes.
		scrolledComposite.getHorizontalBar().setIncrement(25);
		scrolledComposite.getVerticalBar().setIncrement(25);
		scrolledComposite.getHorizontalBar().setPageIncrement(50);
		scrolledComposite.getVerticalBar().setPageIncrement(50);
	}

	/**
	 * Create the path section.
	 */
	private void createPathSection(Composite parent) {
		Composite pathComposite = widgetFactory.createComposite(parent);
		// Three columns: the heading spans all three, then the text field, Browse and Clear share
		// one row.
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 10;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 15;
		pathComposite.setLayout(gridLayout);
		pathComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// server path heading
		Label pathLabel = widgetFactory.createHeadingLabel(pathComposite, SourisPlugin.getResource("%rationalPathHeading"));
		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		pathLabel.setLayoutData(gridData);

		// server path text field (read only)
		pathText = widgetFactory.createText(pathComposite, "", SWT.BORDER | SWT.SINGLE);
		// The field is not editable, so the path changes only through Browse or Clear, and both of
		// those go through a command.
		pathText.setEditable(false);
		pathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// server path directory selection dialogue
		final DirectoryDialog directoryDialog = new DirectoryDialog(pathComposite.getShell());

		// server path browse button
		Button browseButton = widgetFactory.createButton(pathComposite, SourisPlugin.getResource("%rationalBrowse"), SWT.PUSH);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (readOnly || busy)
					return;

				// Opens the dialog at the path currently shown.
				directoryDialog.setFilterPath(pathText.getText());
				// A cancelled dialog changes nothing; else its filter path is the chosen folder.
				if (directoryDialog.open() == null)
					return;

				// command
				ICommand command = new UpdateRationalPathCommand(server, directoryDialog.getFilterPath());

				// With no command manager, the chosen folder is dropped and the server is left
				// unchanged.
				if (commandManager != null)
					commandManager.executeCommand(command);
			}
		});

		// server path clear button
		Button clearButton = widgetFactory.createButton(pathComposite, SourisPlugin.getResource("%rationalClear"), SWT.PUSH);
		// Clear sends an empty path. If the server then fires its rational-path event,
		// updateWidgets sees empty text, disables all radio buttons and sets the state to
		// disabled.
		clearButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (readOnly || busy)
					return;

				// command
				ICommand command = new UpdateRationalPathCommand(server, "");

				if (commandManager != null)
					commandManager.executeCommand(command);
			}
		});
	}

	/**
	 * Create the button section.
	 */
	private void createButtonSection(Composite parent) {
		Composite integrationComposite = widgetFactory.createComposite(parent);
		// One column, so the heading and the five radio buttons stack vertically.
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 10;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 15;
		integrationComposite.setLayout(gridLayout);
		integrationComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// integration heading
		widgetFactory.createHeadingLabel(integrationComposite, SourisPlugin.getResource("%rationalIntegrationHeading"));

		// enable buttons
		disabledButton = widgetFactory.createButton(integrationComposite, SourisPlugin.getResource("%rationalDisableButton"), SWT.RADIO);
		// Each listener carries the state name its button stands for; initButtons matches these
		// same names.
		disabledButton.addSelectionListener(new RationalButtonListener(this, "disabled"));

		pureCoverageButton = widgetFactory.createButton(integrationComposite, SourisPlugin.getResource("%rationalPureCoverageButton"), SWT.RADIO);
		pureCoverageButton.addSelectionListener(new RationalButtonListener(this, "pureCoverage"));

		purifyButton = widgetFactory.createButton(integrationComposite, SourisPlugin.getResource("%rationalPurifyButton"), SWT.RADIO);
		purifyButton.addSelectionListener(new RationalButtonListener(this, "purify"));

		quantifyButton = widgetFactory.createButton(integrationComposite, SourisPlugin.getResource("%rationalQuantifyButton"), SWT.RADIO);
		quantifyButton.addSelectionListener(new RationalButtonListener(this, "quantify"));

		visualTraceButton = widgetFactory.createButton(integrationComposite, SourisPlugin.getResource("%rationalVisualTraceButton"), SWT.RADIO);
		visualTraceButton.addSelectionListener(new RationalButtonListener(this, "visualTrace"));
	}

	/**
	 * Update the widgets from the server.
	 */
	protected void updateWidgets() {
		// Set before any widget is touched so the listeners ignore this refresh; it is cleared at
		// the end.
		busy = true;

		// path
		pathText.setText(server.getRationalPath() == null ? "" : server.getRationalPath());

		// buttons
		if (pathText.getText().length() == 0) {
			// no path
			disabledButton.setEnabled(false);
			pureCoverageButton.setEnabled(false);
			purifyButton.setEnabled(false);
			quantifyButton.setEnabled(false);
			visualTraceButton.setEnabled(false);

			// With no path, disabled becomes the only selection, and the server's state is also
			// reset to disabled.
			disabledButton.setSelection(true);
			pureCoverageButton.setSelection(false);
			purifyButton.setSelection(false);
			quantifyButton.setSelection(false);
			visualTraceButton.setSelection(false);

			server.setRationalState("disabled");
		} else if (!disabledButton.isEnabled()) {
			// has path
			disabledButton.setEnabled(true);
			// The buttons are re-enabled only on the change from no path to a path, which is
			// detected by disabledButton being disabled. The current selections are left as they
			// are.
			pureCoverageButton.setEnabled(true);
			purifyButton.setEnabled(true);
			quantifyButton.setEnabled(true);
			visualTraceButton.setEnabled(true);
		}

		busy = false;
	}

	/**
	 * Update the buttons state based on the data model on activation.
	 */
	protected void initButtons() {
		// A null state counts as disabled. A name outside the five known ones selects no button.
		String state = server.getRationalState();
		if (state == null)
			state = "disabled";

		// Sets one selection and clears none of the others, so it fits only the first fill after
		// the widgets are created.
		if ("disabled".equals(state)) {
			disabledButton.setSelection(true);
		} else if ("pureCoverage".equals(state)) {
			pureCoverageButton.setSelection(true);
		} else if ("purify".equals(state)) {
			purifyButton.setSelection(true);
		} else if ("quantify".equals(state)) {
			quantifyButton.setSelection(true);
		} else if ("visualTrace".equals(state)) {
			visualTraceButton.setSelection(true);
		}
	}
}
