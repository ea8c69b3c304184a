"""TRAINING: the self-training templates of the member's center (objectives and templates), the
sessions of a template, the member's current plan (with whether a session of it is running),
and the member's choice of one as training plan; the member's assigned plan with its sessions."""
import copy


def error(code, message):
    return code, {'errors': [{'code': code, 'message': message}]}


def setup(backend, seed):
    data = copy.deepcopy(seed.get('selfTraining', {}))
    backend.self_training = data
    backend.training_plans = {p['idUser']: dict(p) for p in data.get('plans', [])}
    backend.plan_sessions = {p['idUser']: copy.deepcopy(p) for p in seed.get('trainingPlanSessions', [])}


def member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def center_of(backend, id_user):
    return backend.members[id_user]['centers'][0]


def workouts(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    center = center_of(backend, id_user)
    templates = [{k: t[k] for k in ('id', 'description', 'idObjective')}
                 for t in backend.self_training.get('templates', []) if t['idCenter'] == center]
    used = {t['idObjective'] for t in templates}
    objectives = [o for o in backend.self_training.get('objectives', []) if o['idObjective'] in used]
    return 200, {'objectives': objectives, 'templates': templates}


def template_of(backend, id_user, id_template):
    center = center_of(backend, id_user)
    for t in backend.self_training.get('templates', []):
        if t['id'] == id_template and t['idCenter'] == center:
            return t
    return None


def sessions(backend, body, headers, query, id_template):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    t = template_of(backend, id_user, int(id_template))
    if t is None:
        return error(404, 'This template does not exist.')
    return 200, {'sessions': t['sessions'], 'imageGoalBackground': t.get('imageGoalBackground'),
                 'urlImageGoalBackground': t.get('urlImageGoalBackground'),
                 'objetiveDescription': t['description']}


def change_plan(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    if template_of(backend, id_user, body.get('idWorkoutHeader')) is None:
        return error(404, 'This template does not exist.')
    backend.training_plans[id_user] = {'idUser': id_user, 'idWorkoutHeader': body['idWorkoutHeader'],
                                       'sessionInProgress': False}
    return 200, {}


def plan(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    p = backend.training_plans.get(id_user, {'idWorkoutHeader': None, 'sessionInProgress': False})
    return 200, {'idWorkoutHeader': p['idWorkoutHeader'], 'sessionInProgress': p['sessionInProgress']}


def plan_sessions(backend, body, headers, query):
    """The member's assigned training plan: its summary and its sessions."""
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    p = backend.plan_sessions.get(id_user)
    if p is None:
        return error(404, 'You have no training plan assigned.')
    return 200, {'memberWorkoutResume': p['memberWorkoutResume'], 'memberWorkoutSessions': p['memberWorkoutSessions']}


ROUTES = [
    ('GET', r'/members/training/sessions', plan_sessions),
    ('GET', r'/members/self-training/workouts', workouts),
    ('GET', r'/members/self-training/workouts/(\d+)/sessions', sessions),
    ('GET', r'/members/self-training/plan', plan),
    ('PUT', r'/members/self-training/plan', change_plan),
]
