package com.zalnerix.common.entities.uimodel.timetablebooking

/** A booking of the induction assistant, as dornevo.DorneVo hands it to its handler. */
class BookingData
