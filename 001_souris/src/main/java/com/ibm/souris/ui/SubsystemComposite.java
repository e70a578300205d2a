package com.ibm.souris.ui;

/**
 * This interface is implemented by the composites used to configure
 * the individual subsystems.
 *
 */
public interface SubsystemComposite {
  public final static String COPYRIGHT =
    "(c) Copyright International Business Machines Corporation 2000,2001,2003";
  /**
   * Disposes of the subsystem composite. Calls dispose on the
   * top-level composite for the subsystem. Sets it to null so the GC
   * can clean it up.
   */
  public void dispose();
  /**
   * Updates any widgets whose data might have changed, such as table
   * views.
   */
  public void update();
}
