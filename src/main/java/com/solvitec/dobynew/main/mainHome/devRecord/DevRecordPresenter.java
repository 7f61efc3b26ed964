/*
 * Declares an empty public class in the device record package, with no members.
 */
package com.solvitec.dobynew.main.mainHome.devRecord;

public class DevRecordPresenter {
}
