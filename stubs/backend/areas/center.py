"""CENTER (my center, the home's center tab): the center's contact details and the external apps its
tab offers, from the seed keys centerContacts (by center id) and centerExternalApps."""
import copy


def setup(backend, seed):
    backend.center_contacts = copy.deepcopy(seed.get('centerContacts', {}))
    backend.center_external_apps = copy.deepcopy(seed.get('centerExternalApps', []))


def unauthorized():
    return 401, {'errors': [{'code': 401, 'message': 'Your session has expired.'}]}


def contact(backend, body, headers, query, center_id):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return unauthorized()
    details = backend.center_contacts.get(center_id)
    if details is None or int(center_id) not in backend.members[id_user]['centers']:
        return 404, {'errors': [{'code': 404, 'message': 'No contact details for this center.'}]}
    return 200, details


def external_apps(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return unauthorized()
    center = backend.member_center(id_user)['id']
    return 200, [{k: a.get(k) for k in ('btnText', 'urlImage', 'endPoint')}
                 for a in backend.center_external_apps if a['idCenter'] == center]


ROUTES = [
    ('GET', r'/members/centers/(\d+)/contact', contact),
    ('GET', r'/members/external-apps', external_apps),
]
