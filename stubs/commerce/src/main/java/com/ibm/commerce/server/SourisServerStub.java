/*
 * Stand-in for the commerce server process (built into AppServer/classes/wcs.jar): it prints the
 * arguments, system properties and environment it was started with, connects to the plug-in at
 * localhost:${souris.socket}, writes its start status (0, or the value of souris.startStatus), and
 * ends when it reads 0.
 */
package com.ibm.commerce.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.management.ManagementFactory;
import java.net.Socket;
import java.util.Arrays;
import java.util.TreeMap;

public class SourisServerStub {
	public static void main(String[] args) throws Exception {
		System.out.println("Server stand-in started");
		System.out.println("VM arguments: " + ManagementFactory.getRuntimeMXBean().getInputArguments());
		System.out.println("Program arguments: " + Arrays.asList(args));
		System.out.println("Class path: " + System.getProperty("java.class.path"));
		System.out.println("Environment: " + new TreeMap(System.getenv()));
		Socket socket = new Socket("localhost", Integer.getInteger("souris.socket").intValue());
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		DataInputStream in = new DataInputStream(socket.getInputStream());
		int status = Integer.getInteger("souris.startStatus", 0).intValue();
		out.writeInt(status);
		out.flush();
		System.out.println("Start status " + status + " sent");
		while (status == 0 && in.readInt() != 0)
			;
		System.out.println("Server stand-in stopped");
		socket.close();
		System.exit(status);
	}
}
