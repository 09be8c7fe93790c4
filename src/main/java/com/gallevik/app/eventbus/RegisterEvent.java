/*
 * Holds no fields or methods; an instance carries only its type.
 */
package com.gallevik.app.eventbus;

public class RegisterEvent {
}
