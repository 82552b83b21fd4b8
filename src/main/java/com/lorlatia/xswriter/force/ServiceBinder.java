/*
 * Binder that hands bound clients the WriterService instance it wraps.
 */
package com.lorlatia.xswriter.force;

import android.os.Binder;

class ServiceBinder extends Binder {
	final WriterService service;
	ServiceBinder(WriterService service) {
		this.service = service;
	}
}
