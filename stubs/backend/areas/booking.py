"""BOOKING: the services a member books by slot (categories, services, a day's slots with their
professionals, book and cancel), paid with credits or subscription credits.

Seed (seed.json): serviceCategories, services (each with its staff, the day's start times and the
length of a slot), serviceStaff, serviceCredits (per member: credits, subscriptionCredits,
hasSubscription) and serviceBookings (dayOffset from today, UTC).

The class timetable (timetableClasses, timetableFavorites): the center's classes by day (dayOffset from
today) with their places, each member's bookings and waiting list; reserving takes a place,
cancelling frees it, and a full class offers its waiting list. A class with numbered seats (seats: place
index to member, seatByRow) is booked on a free place the member picks; a class of a series (series) is
booked with its later classes at the same time; a streaming class (isStreaming) is followed online."""
from datetime import date, datetime, timedelta

# The platform's answer codes to a booking it refuses (BookResponseTypes in the app).
SUBSCRIBE_OR_BUY_PACK, SUBSCRIBE, BLOCKED_RESERVE, INSUFFICIENT_CREDITS = 1, 2, 3, 4
FREE_SLOT, BOOKED_SLOT = 1, 2


def setup(backend, seed):
    backend.service_categories = seed['serviceCategories']
    backend.services = {s['id']: s for s in seed['services']}
    backend.service_staff = {s['id']: s for s in seed['serviceStaff']}
    backend.service_credits = {c['idUser']: c for c in seed['serviceCredits']}
    backend.service_bookings = {}
    today = date.today()
    for b in seed['serviceBookings']:
        day = (today + timedelta(days=b['dayOffset'])).isoformat()
        booking = dict(b, date='%sT%s:00Z' % (day, b['time']))
        backend.service_bookings[booking['id']] = booking
    backend.next_service_booking = 1
    backend.timetable = {}
    for c in seed.get('timetableClasses', []):
        backend.timetable[c['id']] = dict(c, day=(today + timedelta(days=c['dayOffset'])).isoformat(),
                                          booked=list(c.get('booked', [])), waiting=list(c.get('waiting', [])))
        if 'seats' in c:
            backend.timetable[c['id']]['seats'] = dict(c['seats'])
    backend.timetable_favorites = {int(k): set(v) for k, v in seed.get('timetableFavorites', {}).items()}


def error(code, message, status=400):
    return status, {'errors': [{'code': code, 'message': message}]}


def member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def service_dto(s):
    return {k: s[k] for k in ('id', 'name', 'description', 'color', 'urlImage', 'isPremium',
                              'amountCredits', 'isAvailableInMyFee')}


def categories(backend, body, headers, query):
    if member(backend, headers) is None:
        return error(401, 'Your session has expired.', 401)
    return 200, [{k: c[k] for k in ('id', 'name', 'urlImage', 'color')} for c in backend.service_categories]


def services_in_category(backend, body, headers, query, id_category):
    if member(backend, headers) is None:
        return error(401, 'Your session has expired.', 401)
    if not any(c['id'] == id_category for c in backend.service_categories):
        return error(404, 'There is no such category.', 404)
    return 200, [service_dto(s) for s in backend.services.values() if s['idCategory'] == id_category]


def booking_at(backend, id_service, id_staff, when):
    return next((b for b in backend.service_bookings.values()
                 if b['idService'] == id_service and b['idStaff'] == id_staff and b['date'] == when), None)


def schedules(backend, body, headers, query, id_service, day):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    s = backend.services.get(id_service)
    if s is None:
        return error(404, 'There is no such service.', 404)
    try:
        date.fromisoformat(day)
    except ValueError:
        return error(400, 'The date is not valid.')
    out = []
    for id_staff in s['staff']:
        staff = backend.service_staff[id_staff]
        for start in s['times']:
            when = '%sT%s:00Z' % (day, start)
            end = (datetime.fromisoformat(when[:-1]) + timedelta(minutes=s['minutes'])).strftime('%Y-%m-%dT%H:%M:%SZ')
            taken = booking_at(backend, id_service, id_staff, when)
            if taken is not None and taken['idUser'] != id_user:
                continue  # a slot someone else holds is not offered
            mine = taken is not None
            out.append({'action': BOOKED_SLOT if mine else FREE_SLOT,
                        'idScheduleService': taken['id'] if mine else None,
                        'initialTime': when, 'endTime': end,
                        'amountCredits': s['amountCredits'] if s['isPremium'] else None,
                        'staff': {k: staff[k] for k in ('id', 'name', 'lastName', 'photo', 'urlPhoto')},
                        'rooms': [{'capacity': 1, 'id': '1', 'room': s['room']}], 'isBookForMe': mine})
    return 200, {'schedules': out}


def book(backend, body, headers, query, id_service):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    s = backend.services.get(id_service)
    if s is None:
        return error(404, 'There is no such service.', 404)
    id_staff, when = body.get('idStaff'), body.get('date')
    if id_staff not in s['staff'] or when is None or when[11:16] not in s['times']:
        return error(400, 'There is no such slot.')
    if booking_at(backend, id_service, id_staff, when) is not None:
        return error(BLOCKED_RESERVE, 'This slot has just been booked.')
    if any(b['idUser'] == id_user and b['date'] == when for b in backend.service_bookings.values()):
        return error(BLOCKED_RESERVE, 'You already have a booking at this time.')
    wallet = backend.service_credits.setdefault(id_user, {'credits': 0, 'subscriptionCredits': 0,
                                                          'hasSubscription': False})
    if not s['isAvailableInMyFee'] and not wallet['hasSubscription']:
        return error(SUBSCRIBE, 'This service needs a subscription.')
    cost = s['amountCredits'] if s['isPremium'] else 0
    paid_with = None
    if cost:
        if body.get('useSubscriptionCredits'):
            if wallet['subscriptionCredits'] < cost:
                return error(INSUFFICIENT_CREDITS, 'You have %d subscription credits; this service costs %d.'
                             % (wallet['subscriptionCredits'], cost))
            paid_with = 'subscriptionCredits'
        elif wallet['credits'] >= cost:
            paid_with = 'credits'
        elif wallet['hasSubscription'] and wallet['subscriptionCredits'] >= cost:
            return error(SUBSCRIBE_OR_BUY_PACK, 'Redeem your subscription credits or buy a pack.')
        else:
            return error(INSUFFICIENT_CREDITS, 'You have %d credits; this service costs %d.' % (wallet['credits'], cost))
        wallet[paid_with] -= cost
    booking_id = 'sb-%d' % backend.next_service_booking
    backend.next_service_booking += 1
    backend.service_bookings[booking_id] = {'id': booking_id, 'idUser': id_user, 'idService': id_service,
                                            'idStaff': id_staff, 'date': when, 'paidWith': paid_with, 'cost': cost}
    return 200, {}


def cancel(backend, body, headers, query, id_service):
    if id_service in backend.chat_scheduled:  # a scheduled video call's meeting (action 2, VIDEO_CALL_DIARY): CHAT's
        return backend.cancel_scheduled_call(body, headers, id_service)
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    b = backend.service_bookings.get(body.get('idScheduleService'))
    if b is None or b['idUser'] != id_user or b['idService'] != id_service:
        return error(404, 'There is no such booking.', 404)
    del backend.service_bookings[b['id']]
    if b.get('paidWith'):
        backend.service_credits[id_user][b['paidWith']] += b['cost']  # the credits come back
    return 200, {}


def booked(backend, body, headers, query, id_booking):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    b = backend.service_bookings.get(id_booking)
    if b is None or b['idUser'] != id_user:
        return error(404, 'There is no such booking.', 404)
    s, staff = backend.services[b['idService']], backend.service_staff[b['idStaff']]
    return 200, {'idService': s['id'], 'dateTime': b['date'], 'rooms': [{'capacity': 1, 'id': '1', 'room': s['room']}],
                 'staff': {k: staff[k] for k in ('id', 'name', 'lastName', 'photo', 'urlPhoto')},
                 'isPremiun': s['isPremium'], 'amountCredits': s['amountCredits'], 'description': s['description']}


# A class's booking state for the member, as the timetable card shows it (Schedule.bookingState).
# A class of a series (seed "series") is booked with its series: its later classes at the same time.
CLASS_RESERVABLE, CLASS_FULL, CLASS_BOOKED, CLASS_JOIN_WAITING, CLASS_SERIES, CLASS_ON_WAITING = 1, 2, 3, 12, 14, 15
STATE_TEXT = {CLASS_RESERVABLE: 'Book', CLASS_FULL: 'Full', CLASS_BOOKED: 'Cancel booking',
              CLASS_JOIN_WAITING: 'Join the waiting list', CLASS_SERIES: 'Book the series',
              CLASS_ON_WAITING: 'Leave the waiting list'}


def class_state(c, id_user):
    if id_user in c['booked']:
        return CLASS_BOOKED
    if id_user in c['waiting']:
        return CLASS_ON_WAITING
    if len(c['booked']) < c['capacity']:
        return CLASS_SERIES if c.get('series') else CLASS_RESERVABLE
    return CLASS_JOIN_WAITING if c.get('hasWaitingList') else CLASS_FULL


def schedule_dto(backend, c, id_user):
    state = class_state(c, id_user)
    wait = None
    if state == CLASS_ON_WAITING:
        wait = 'On the waiting list: no. %d' % (c['waiting'].index(id_user) + 1)
    return {'id': c['id'], 'date': c['day'], 'timeStart': c['timeStart'], 'duration': c['duration'],
            'activity': c['activity'], 'room': {'room': c['room']}, 'staff': c.get('staff'),
            'scaleDifficulty': c.get('scaleDifficulty'),
            'favorite': c['activity']['id'] in backend.timetable_favorites.get(id_user, set()),
            'bookingState': state, 'bookingStateText': STATE_TEXT[state], 'orderBookingWaitText': wait,
            'places': places(c, id_user),
            'bookingInfo': {'isStreaming': c.get('isStreaming', False), 'isPayment': False, 'amountCredits': 0,
                            'isNumberedSeat': 'seats' in c, 'seatByRow': c.get('seatByRow', 0),
                            'isReservable': state != CLASS_FULL}}


def places(c, id_user):
    """A class with numbered seats: each place free, someone else's, or the member's own."""
    if 'seats' not in c:
        return None
    return ['YOUR_PLACE' if c['seats'].get(str(i)) == id_user else 'OCCUPIED_PLACE' if str(i) in c['seats']
            else 'FREE_PLACE' for i in range(c['capacity'])]


def timetable_day(backend, body, headers, query, day):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    classes = sorted((c for c in backend.timetable.values() if c['day'] == day), key=lambda c: c['timeStart'])
    return 200, [schedule_dto(backend, c, id_user) for c in classes]


def my_reservations(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    mine = sorted((c for c in backend.timetable.values() if id_user in c['booked'] or id_user in c['waiting']),
                  key=lambda c: (c['day'], c['timeStart']))
    return 200, [schedule_dto(backend, c, id_user) for c in mine]


def class_action(backend, body, headers, query, id_class, action):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    c = backend.timetable.get(int(id_class))
    if c is None:
        return error(404, 'There is no such class.', 404)
    state = class_state(c, id_user)
    if action == 'book':
        if state == CLASS_BOOKED:
            return error(BLOCKED_RESERVE, 'You have already booked this class.')
        if len(c['booked']) >= c['capacity']:
            return error(BLOCKED_RESERVE, 'The class is full.')
        if 'seats' in c:
            place = body.get('place')
            if not isinstance(place, int) or not 0 <= place < c['capacity']:
                return error(400, 'Choose your place in the class.')
            if str(place) in c['seats']:
                return error(BLOCKED_RESERVE, 'This place has just been taken.')
            c['seats'][str(place)] = id_user
        if id_user in c['waiting']:
            c['waiting'].remove(id_user)
        c['booked'].append(id_user)
    elif action == 'cancel':
        if state != CLASS_BOOKED:
            return error(404, 'You have no booking in this class.', 404)
        c['booked'].remove(id_user)
        for place, holder in list(c.get('seats', {}).items()):
            if holder == id_user:
                del c['seats'][place]  # the place is free again
    elif action == 'waiting':
        if state != CLASS_JOIN_WAITING:
            return error(BLOCKED_RESERVE, 'This class has no waiting list open to you.')
        c['waiting'].append(id_user)
    elif action == 'series':  # this class and every later one of its activity at its time
        series = [o for o in backend.timetable.values() if o['activity']['id'] == c['activity']['id'] and 'seats' not in o
                  and o['timeStart'] == c['timeStart'] and o['day'] >= c['day']
                  and id_user not in o['booked'] and len(o['booked']) < o['capacity']]
        if not series:
            return error(BLOCKED_RESERVE, 'There is no class of this series left to book.')
        for o in series:
            o['booked'].append(id_user)
    elif action == 'leave-waiting':
        if state != CLASS_ON_WAITING:
            return error(404, 'You are not on this waiting list.', 404)
        c['waiting'].remove(id_user)
    return 200, schedule_dto(backend, c, id_user)


def favorite(backend, body, headers, query, id_activity):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    favorites = backend.timetable_favorites.setdefault(id_user, set())
    if body.get('favorite'):
        favorites.add(int(id_activity))
    else:
        favorites.discard(int(id_activity))
    return 200, {'idActivity': int(id_activity), 'favorite': bool(body.get('favorite'))}


ROUTES = [
    ('GET', r'/members/timetable/day/([^/]+)', timetable_day),
    ('GET', r'/members/timetable/reservations', my_reservations),
    ('POST', r'/members/timetable/classes/([0-9]+)/(book|cancel|waiting|leave-waiting|series)', class_action),
    ('POST', r'/members/timetable/favorites/([0-9]+)', favorite),
    ('GET', r'/members/services/categories', categories),
    ('GET', r'/members/services/categories/([^/]+)/services', services_in_category),
    ('GET', r'/members/services/([^/]+)/schedules/([^/]+)', schedules),
    ('POST', r'/members/services/([^/]+)/book', book),
    ('POST', r'/members/services/([^/]+)/cancel', cancel),
    ('GET', r'/members/services/booked/([^/]+)', booked),
]
