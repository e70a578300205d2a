/*
 * Records the JMS queue table's selection in the page's shared index, which the remove listener
 * reads, and enables the remove button only while a queue is selected; an index of -1 means none.
 */
package com.ibm.souris;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for selection in the JMS queue table.
 */
final class JMSQueuesListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button removeQueue;

	JMSQueuesListener(SourisServerEditorPage editorPage, Button removeQueue) {
		this.editorPage = editorPage;
		this.removeQueue = removeQueue;
	}

	public void widgetSelected(SelectionEvent e) {
		editorPage._jmsQueueSelectedIndex = editorPage._jmsQueues.getSelectionIndex();
		removeQueue.setEnabled(editorPage._jmsQueueSelectedIndex >= 0);
	}
}
