"""HEALTH: the member's health-test results (issue 9). Seeded from seed.json's "healthTests"."""


def setup(backend, seed):
    tests = seed.get('healthTests', {})
    backend.cooper_legend = tests.get('cooperLegend', {'identifiers': [], 'categories': {}})
    backend.cooper_tests = {int(k): list(v) for k, v in tests.get('cooper', {}).items()}
    backend.flexibility_legends = tests.get('flexibilityLegend', {})
    backend.flexibility_tests = {int(k): list(v) for k, v in tests.get('flexibility', {}).items()}
    backend.measurements = {int(k): list(v) for k, v in tests.get('measurements', {}).items()}
    backend.rockport_legend = tests.get('rockportLegend', {'identifiers': [], 'categories': {}})
    backend.rockport_tests = {int(k): list(v) for k, v in tests.get('rockport', {}).items()}
    backend.vo2_tests = {int(k): list(v) for k, v in tests.get('vo2', {}).items()}
    backend.blood_pressure_tests = {int(k): list(v) for k, v in tests.get('bloodPressure', {}).items()}
    backend.health_devices = {}
    backend.parq = {int(k): list(v) for k, v in tests.get('parq', {}).items()}
    backend.fitquest = {int(k): v for k, v in tests.get('fitquest', {}).items()}
    backend.fit_days = {int(k): {d['date']: d for d in v} for k, v in tests.get('fitDays', {}).items()}
    backend.weight_history = {int(k): list(v) for k, v in seed.get('weightHistory', {}).items()}
    backend.strength_tests = {int(k): list(v) for k, v in tests.get('strength', {}).items()}
    backend.nutritional_analyses = {int(k): list(v) for k, v in tests.get('nutritionalAnalysis', {}).items()}


def _member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def _unauthorized():
    return 401, {'errors': [{'code': 401, 'message': 'Your session has expired.'}]}


def cooper(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    tests = sorted(backend.cooper_tests.get(id_user, []), key=lambda t: t['date'])
    return 200, {'tests': tests, 'legend': backend.cooper_legend}


def flexibility(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    tests = sorted(backend.flexibility_tests.get(id_user, []), key=lambda t: t['date'])
    # the category table of the member's sex (personal data's gender: 0 men, otherwise women)
    gender = (backend.member_settings.get(id_user, {}).get('personalData') or {}).get('gender', 0)
    legend = backend.flexibility_legends.get('men' if gender == 0 else 'women', {'identifiers': [], 'categories': {}})
    return 200, {'tests': tests, 'legend': legend}


def measurements(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    # the member's perimeters grouped by kind (chest, waist, ...), each kind's results oldest first
    kinds = {}
    for m in backend.measurements.get(id_user, []):
        kinds.setdefault(m['type'], []).append({'date': m['date'], 'perimeter': m['perimeter']})
    return 200, [{'type': k, 'tests': sorted(v, key=lambda t: t['date'])} for k, v in kinds.items()]


def rockport(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    tests = sorted(backend.rockport_tests.get(id_user, []), key=lambda t: t['date'])
    return 200, {'tests': tests, 'legend': backend.rockport_legend}


def register_device(backend, body, headers, query):
    device_id = str(body.get('deviceId') or '')
    user, _, rest = device_id.partition('_')
    if not user.isdigit() or not rest:
        return 400, {'errors': [{'code': 400, 'message': 'The device id is not valid.'}]}
    backend.health_devices.setdefault(int(user), []).append(device_id)
    return 200, {}


def last_sync(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    days = backend.fit_days.get(id_user, {})
    return 200, {'lastSyncDate': max(days) if days else None}


def fit_days(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    if not isinstance(body, list):
        return 400, {'errors': [{'code': 400, 'message': 'A list of days is expected.'}]}
    days = backend.fit_days.setdefault(id_user, {})
    for day in body:
        days[day['date']] = day
    return 200, {}


def fitquest(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    return 200, backend.fitquest.get(id_user, {'tableData': {'title': '', 'values': []}, 'values': []})


def parq(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    return 200, backend.parq.get(id_user, [])


def blood_pressure(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    return 200, sorted(backend.blood_pressure_tests.get(id_user, []), key=lambda t: t['date'])


def vo2(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    return 200, sorted(backend.vo2_tests.get(id_user, []), key=lambda t: t['date'])


def _one_rm_table(weight, repetitions):
    # the platform's 1RM table: the one-repetition maximum estimated from the lifted weight and its
    # repetitions (Epley), then per percentage of it the weight, the repetitions it allows and the
    # weight for those repetitions (Brzycki)
    one_rm = weight * (1 + repetitions / 30.0)
    rows = []
    for progress in range(100, 55, -5):
        reps = max(1, int(round(30 * (100.0 / progress - 1))))
        rows.append({'progress': progress, 'weightRM': int(round(one_rm * progress / 100.0)),
                     'repetition': reps, 'weightRepetition': int(round(one_rm * (37 - reps) / 36.0))})
    return rows


def strength(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    exercises = []
    for exercise in backend.strength_tests.get(id_user, []):
        tests = [dict(t, strengthRepetitions=_one_rm_table(t['weight'], t['repetitions']))
                 for t in sorted(exercise['tests'], key=lambda t: t['dateTest'])]
        exercises.append({'name': exercise['name'], 'tests': tests})
    return 200, exercises


def tracing(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    # the follow-up: the member's tests that hold results, in the order the health tab lists them
    kinds = [('Cooper', backend.cooper_tests), ('Rockport', backend.rockport_tests),
             ('VO2max', backend.vo2_tests), ('Blood pressure', backend.blood_pressure_tests),
             ('Flexibility', backend.flexibility_tests), ('Measurements', backend.measurements),
             ('Strength', backend.strength_tests)]
    return 200, [name for name, tests in kinds if tests.get(id_user)]


def nutritional_analysis(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    # the member's analyses to download, newest first
    return 200, sorted(backend.nutritional_analyses.get(id_user, []), key=lambda a: a['date'], reverse=True)


def weight_history(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    return 200, {'history': sorted(backend.weight_history.get(id_user, []), key=lambda w: w['dateScaleUTC'])}


def add_weight(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    if not isinstance(body, dict) or not body.get('weight') or not body.get('measuredOn'):
        return 400, {'errors': [{'code': 400, 'message': 'A weight and its date are required.'}]}
    records = backend.weight_history.setdefault(id_user, [])
    record = {'id': 'w%d-%d' % (id_user, len(records) + 1), 'dateScaleUTC': body['measuredOn'],
              'weight': body['weight'], 'imc': body.get('imc', 0), 'bodyFat': body.get('bodyFat', 0),
              'muscleMass': body.get('muscleMass', 0), 'visceralFat': 0,
              'percentageWater': body.get('waterPercentage', 0), 'boneMass': body.get('boneMass', 0),
              'basalMetabolism': body.get('basalMetabolismKcal', 0), 'calories': body.get('calories', 0),
              'adiposity': body.get('boneWeight', 0), 'isPro': False, 'canDelete': True}
    records.append(record)
    return 200, {}


def delete_weight(backend, body, headers, query, record_id):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    records = backend.weight_history.get(id_user, [])
    kept = [w for w in records if w['id'] != record_id]
    if len(kept) == len(records):
        return 404, {'errors': [{'code': 404, 'message': 'No such weighing.'}]}
    backend.weight_history[id_user] = kept
    return 200, {}


ROUTES = [
    ('GET', r'/members/weight/history', weight_history),
    ('POST', r'/members/weight/history', add_weight),
    ('DELETE', r'/members/weight/history/([^/]+)', delete_weight),
    ('GET', r'/members/health-tests/vo2', vo2),
    ('GET', r'/members/health-tests/blood-pressure', blood_pressure),
    ('GET', r'/members/health-tests/parq', parq),
    ('GET', r'/members/health-tests/fitquest', fitquest),
    ('POST', r'/members/health/devices', register_device),
    ('GET', r'/members/health/last-sync', last_sync),
    ('POST', r'/members/health/days', fit_days),
    ('GET', r'/members/health-tests/rockport', rockport),
    ('GET', r'/members/health-tests/cooper', cooper),
    ('GET', r'/members/health-tests/flexibility', flexibility),
    ('GET', r'/members/health-tests/measurements', measurements),
    ('GET', r'/members/health-tests/strength', strength),
    ('GET', r'/members/health-tests/tracing', tracing),
    ('GET', r'/members/health-tests/nutritional-analysis', nutritional_analysis),
]
