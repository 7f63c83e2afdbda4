// Stands in for the portal's API: the portal's connection, handed to init.
package com.novell.nps.authentication;

public class PortalConnection
{
}
