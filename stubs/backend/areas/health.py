"""HEALTH: the member's health-test results (issue 9). Seeded from seed.json's "healthTests"."""


def setup(backend, seed):
    tests = seed.get('healthTests', {})
    backend.cooper_legend = tests.get('cooperLegend', {'identifiers': [], 'categories': {}})
    backend.cooper_tests = {int(k): list(v) for k, v in tests.get('cooper', {}).items()}
    backend.rockport_legend = tests.get('rockportLegend', {'identifiers': [], 'categories': {}})
    backend.rockport_tests = {int(k): list(v) for k, v in tests.get('rockport', {}).items()}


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


def rockport(backend, body, headers, query):
    id_user = _member(backend, headers)
    if id_user is None:
        return _unauthorized()
    tests = sorted(backend.rockport_tests.get(id_user, []), key=lambda t: t['date'])
    return 200, {'tests': tests, 'legend': backend.rockport_legend}


ROUTES = [
    ('GET', r'/members/health-tests/rockport', rockport),
    ('GET', r'/members/health-tests/cooper', cooper),
]
