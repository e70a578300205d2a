/*
 * Stand-in for the IDE's server editor: a tab for each page that the plug-ins' editor page
 * factories (plugin.xml) say to display for a server and its configuration, all pages sharing
 * one command manager, whose undo and redo the editor offers.
 */
package com.ibm.etools.server.ui.internal.editor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.internal.plugins.PluginDescriptor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.w3c.dom.Element;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.CommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.server.ui.editor.ServerEditorPartInput;

public class ServerEditor {
	private CommandManager _commandManager = new CommandManager();
	private List _pages = new ArrayList();
	private CTabFolder _folder;

	public ServerEditor(Composite parent, IServer server, IServerConfiguration configuration, boolean readOnly) throws CoreException {
		_folder = new CTabFolder(parent, SWT.BOTTOM | SWT.BORDER);
		IEditorInput input = new ServerEditorPartInput(server, configuration, _commandManager, readOnly);
		IEditorSite site = createSite(parent.getShell());
		Element[] factories = PluginDescriptor.getConfigurationElements("com.ibm.etools.server.ui.editorPageFactories");
		Arrays.sort(factories, new Comparator() {
			public int compare(Object o1, Object o2) {
				return Integer.parseInt(((Element) o1).getAttribute("order")) - Integer.parseInt(((Element) o2).getAttribute("order"));
			}
		});
		for (int i = 0; i < factories.length; i++) {
			IServerEditorPartFactoryDelegate factory = (IServerEditorPartFactoryDelegate) PluginDescriptor.createExecutableExtension(factories[i], "class");
			if (!factory.shouldDisplay(server, configuration))
				continue;
			IEditorPart page = factory.createPage();
			page.init(site, input);
			Composite body = new Composite(_folder, SWT.NONE);
			body.setLayout(new FillLayout());
			page.createPartControl(body);
			CTabItem item = new CTabItem(_folder, SWT.NONE);
			item.setText(PluginDescriptor.getAttribute(factories[i], "name"));
			item.setControl(body);
			_pages.add(page);
		}
		if (_folder.getItemCount() > 0)
			_folder.setSelection(0);
	}

	public CTabFolder getControl() {
		return _folder;
	}

	public CommandManager getCommandManager() {
		return _commandManager;
	}

	public IEditorPart[] getPages() {
		return (IEditorPart[]) _pages.toArray(new IEditorPart[0]);
	}

	public void dispose() {
		for (int i = 0; i < _pages.size(); i++)
			((IEditorPart) _pages.get(i)).dispose();
		_folder.dispose();
	}

	/** The editor's site: its shell, and nothing of the workbench window around it. */
	private static IEditorSite createSite(final Shell shell) {
		return (IEditorSite) Proxy.newProxyInstance(ServerEditor.class.getClassLoader(), new Class[] { IEditorSite.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if ("getShell".equals(method.getName()))
					return shell;
				if ("equals".equals(method.getName()))
					return Boolean.valueOf(proxy == args[0]);
				if ("hashCode".equals(method.getName()))
					return new Integer(System.identityHashCode(proxy));
				// Any other site method gives false if it returns boolean and null otherwise,
				// whereas an editor site from the Eclipse workbench gives its page, workbench
				// window and services, so a page that asks for them gets null here.
				if (method.getReturnType() == boolean.class)
					return Boolean.FALSE;
				return "toString".equals(method.getName()) ? "ServerEditorSite" : null;
			}
		});
	}
}
